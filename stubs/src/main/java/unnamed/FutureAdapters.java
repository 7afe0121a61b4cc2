// Stand-in for CameraX's CallbackToFutureAdapter.getFuture.
package unnamed;

public final class FutureAdapters {
    public static PendingFuture getFuture(CompleterResolver resolver) {
        PendingFuture future = new PendingFuture();
        FutureCompleter completer = new FutureCompleter(future);
        try {
            resolver.handleShutdown(completer);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
        return future;
    }
}
