/*
 * Runs one completion step chosen by kind. It drops a released camera from the registry's
 * releasing set and completes deinit when the set empties, or shuts the camera executor and
 * completes the given future, or, for any other kind, answers the call result in first with
 * second.
 */
package unnamed;

// 14: a camera has been released; 16: deinit is done; 23 and 24: a PDF's page list or page PNG.
public final class PostRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public PostRunnable(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 14: {
                CameraRegistry registry = (CameraRegistry) first;
                synchronized (registry.lock) {
                    registry.releasingCameras.remove(second);
                    // Only the last release completes the deinit future, so a shutdown waits for
                    // every camera.
                    if (registry.releasingCameras.isEmpty()) {
                        registry.deinitCompleter.set(null);
                        registry.deinitFuture = null;
                        registry.deinitCompleter = null;
                    }
                }
                break;
            }
            case 16: {
                ((CameraSystem) first).executor.shutdown();
                ((FutureCompleter) second).set(null);
                break;
            }
            default:
                ((CallResult) first).success(second);
        }
    }
}
