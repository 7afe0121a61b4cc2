// Stand-in for a library's delivery target: a converted input with its result or error.
package unnamed;

public interface Dispatcher {
    void deliver(Object converted, Result result);

    void deliverError(Object converted, ErrorResult error);
}
