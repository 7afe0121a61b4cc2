// Stand-in for CameraX's CallbackToFutureAdapter.Completer: sets the outcome of its future once.
package unnamed;

import com.google.common.util.concurrent.SettableFuture;

/**
 * No failure when dropped unset, unlike CallbackToFutureAdapter's Completer.
 */
public final class FutureCompleter {
    private final SettableFuture future;

    public FutureCompleter(SettableFuture future) {
        this.future = future;
    }

    public boolean set(Object value) {
        return future.set(value);
    }

    public boolean setException(Throwable exception) {
        return future.setException(exception);
    }

    public boolean setCancelled() {
        return future.cancel(false);
    }
}
