// Stand-in for Google Tasks' OnCompleteListener.
package unnamed;

public interface CompletionListener {
    void onComplete(WorkTask task);
}
