// Stand-in for Google's Tasks TaskCompletionSource with its Task: each listener runs once, on its executor.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class WorkTaskImpl extends WorkTask {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean done;
    private Object result;
    private Exception exception;

    public boolean isSuccessful() {
        return done && exception == null;
    }

    /**
     * Returns null before completion or after failure in this stub, whereas the Tasks API throws
     * IllegalStateException or RuntimeExecutionException.
     */
    public Object getResult() {
        return result;
    }

    public void setResult(Object result) {
        this.result = result;
        finish();
    }

    public void setException(Exception exception) {
        this.exception = exception;
        finish();
    }

    private synchronized void finish() {
        done = true;
        waiting.forEach(Runnable::run);
    }

    public void addSuccessListener(TaskExecutor executor, ResultListener listener) {
        on(executor, () -> { if (exception == null) listener.onResult(result); });
    }

    public void addFailureListener(TaskExecutor executor, FailureListener listener) {
        on(executor, () -> { if (exception != null) listener.onFailure(exception); });
    }

    public void addCompleteListener(TaskExecutor executor, CompletionListener listener) {
        on(executor, () -> listener.onComplete(this));
    }

    private synchronized void on(TaskExecutor executor, Runnable listener) {
        if (done) {
            executor.execute(listener);
        } else {
            waiting.add(() -> executor.execute(listener));
        }
    }
}
