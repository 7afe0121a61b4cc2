// Stand-in for a library's request callback.
package unnamed;

public interface Callback {
    void success(Object value);

    void failure(RuntimeException failure);
}
