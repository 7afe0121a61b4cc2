// Stand-in for CameraX's CallbackToFutureAdapter.Completer: sets the outcome of its future once.
package unnamed;

public final class FutureCompleter {
    private final PendingFuture future;

    public FutureCompleter(PendingFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.complete(value, null, false);
    }

    public boolean setException(Throwable exception) {
        return future.complete(null, exception, false);
    }

    public boolean setCancelled() {
        return future.complete(null, null, true);
    }
}
