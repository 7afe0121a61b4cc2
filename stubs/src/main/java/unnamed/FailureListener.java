// Stand-in for Google Tasks' OnFailureListener.
package unnamed;

public interface FailureListener {
    void onFailure(Exception exception);
}
