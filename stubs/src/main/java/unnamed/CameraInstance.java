// Stand-in for CameraX's CameraInternal: release() gives the future that completes once the camera is closed.
package unnamed;

public final class CameraInstance {
    // Completed by the camera (in the tests, by the caller) when it has closed.
    public final FutureCompleter closed;
    private final PendingFuture release = new PendingFuture();

    public CameraInstance() {
        closed = new FutureCompleter(release);
    }

    public PendingFuture release() {
        return release;
    }
}
