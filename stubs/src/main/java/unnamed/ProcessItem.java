// Stand-in for a library's unit of queued work.
package unnamed;

public interface ProcessItem extends Runnable {
}
