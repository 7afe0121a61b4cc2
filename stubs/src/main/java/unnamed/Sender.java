// Stand-in for a library's sender of messages to an entry.
package unnamed;

import java.util.Map;

public interface Sender {
    void dispatch(Message message, Map.Entry entry);
}
