// Stand-in for Google Tasks' OnSuccessListener.
package unnamed;

public interface ResultListener {
    void onResult(Object result);
}
