// Stand-in for CameraX's CameraInternal: release() gives the future that completes once the camera is closed.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class CameraInstance {
    // Completed by the camera (in the tests, by the caller) when it has closed.
    public final FutureCompleter closed;
    private final SettableFuture release = SettableFuture.create();

    public CameraInstance() {
        closed = new FutureCompleter(release);
    }

    public ListenableFuture release() {
        return release;
    }
}
