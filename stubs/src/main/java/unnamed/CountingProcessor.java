// Stand-in for a library's processor that counts the items still pending.
package unnamed;

public final class CountingProcessor {
    public final Object lock = new Object();
    public int pendingCount;

    public void process(ProcessItem item) {
        try {
            item.run();
        } finally {
            synchronized (lock) {
                pendingCount--;
            }
        }
    }
}
