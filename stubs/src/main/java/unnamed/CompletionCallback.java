// Stand-in for the coroutine completion handler of kotlinx-coroutines-guava's asListenableFuture.
package unnamed;

import java.util.concurrent.CancellationException;

public final class CompletionCallback {
    private final FutureCompleter completer;

    // Kind 1, the only one: completes the completer with the job's outcome.
    public CompletionCallback(int kind, FutureCompleter completer) {
        this.completer = completer;
    }

    public void invoke(Object value, Throwable cause) {
        if (cause instanceof CancellationException) {
            completer.setCancelled();
        } else if (cause != null) {
            completer.setException(cause);
        } else {
            completer.set(value);
        }
    }
}
