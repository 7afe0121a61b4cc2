// Stand-in for a library's gateway: its client executor and whether it works on the main thread.
package unnamed;

import java.util.concurrent.Executor;

public class Gateway {
    public final boolean mainThread;
    public final Executor client;

    public Gateway(boolean mainThread, Executor client) {
        this.mainThread = mainThread;
        this.client = client;
    }
}
