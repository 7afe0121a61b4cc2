// Stand-in for Guava's ListenableFuture as CameraX's CallbackToFutureAdapter makes it.
package unnamed;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class PendingFuture {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private boolean cancelled;
    private Object value;
    private Throwable exception;

    // Runs the listener on the executor once the future is done, at once if it already is.
    public void addListener(Runnable listener, Executor executor) {
        synchronized (this) {
            if (!done) {
                listeners.add(() -> execute(listener, executor));
                return;
            }
        }
        execute(listener, executor);
    }

    // As in Guava, a listener whose executor refuses it is logged, not thrown to whoever completed the future.
    private static void execute(Runnable listener, Executor executor) {
        try {
            executor.execute(listener);
        } catch (RuntimeException e) {
            Log.e("PendingFuture", "Listener could not run on " + executor, e);
        }
    }

    boolean complete(Object value, Throwable exception, boolean cancelled) {
        List<Runnable> ready;
        synchronized (this) {
            if (done) {
                return false;
            }
            done = true;
            this.value = value;
            this.exception = exception;
            this.cancelled = cancelled;
            ready = new ArrayList<>(listeners);
            listeners.clear();
        }
        ready.forEach(Runnable::run);
        return true;
    }

    public synchronized boolean isDone() {
        return done;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized Object getValue() {
        return value;
    }

    public synchronized Throwable getException() {
        return exception;
    }
}
