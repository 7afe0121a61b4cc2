// Stand-in for a library's list of sessions.
package unnamed;

import java.util.ArrayList;

public final class SessionList extends ArrayList<SessionHolder> {
}
