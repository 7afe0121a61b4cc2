// Stand-in for a kotlinx.coroutines Deferred: ends once with a value or a cause, and tells its completion handlers.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CoroutineJob {
    private final List<CompletionCallback> handlers = new ArrayList<>();
    private boolean done;
    private Object value;
    private Throwable cause;

    public void invokeOnCompletion(CompletionCallback handler) {
        synchronized (this) {
            if (!done) {
                handlers.add(handler);
                return;
            }
        }
        handler.invoke(value, cause);
    }

    // A CancellationException as the cause means the job was cancelled.
    public void finish(Object value, Throwable cause) {
        synchronized (this) {
            if (done) {
                return;
            }
            done = true;
            this.value = value;
            this.cause = cause;
        }
        handlers.forEach(handler -> handler.invoke(value, cause));
    }
}
