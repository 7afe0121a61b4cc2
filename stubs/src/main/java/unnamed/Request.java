// Stand-in for a library's request: the work its client executes.
package unnamed;

public interface Request extends Runnable {
}
