// Stand-in for CameraX's CameraXExecutors.directExecutor.
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutors {
    public static Executor direct() {
        return Runnable::run;
    }
}
