// Stand-in for a library's owner of responders.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class Owner {
    public final List<Responder> responders = new ArrayList<>();

    public void remove(Responder responder) {
        responders.remove(responder);
    }
}
