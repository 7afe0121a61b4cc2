// Stand-in for CameraX's CallbackToFutureAdapter.getFuture.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

public final class FutureAdapters {
    public static ListenableFuture getFuture(CompleterResolver resolver) {
        SettableFuture future = SettableFuture.create();
        FutureCompleter completer = new FutureCompleter(future);
        try {
            // The returned tag is ignored, unlike CallbackToFutureAdapter, which keeps it.
            resolver.handleShutdown(completer);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
        return future;
    }
}
