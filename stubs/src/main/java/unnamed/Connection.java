// Stand-in for a library's connection, a gateway of its own kind.
package unnamed;

import java.util.concurrent.Executor;

public final class Connection extends Gateway {
    public Connection(boolean mainThread, Executor client) {
        super(mainThread, client);
    }
}
