// Stand-in for a library's handler of a result.
package unnamed;

public interface ResultHandler {
    void handle(Object result);
}
