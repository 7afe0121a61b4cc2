// Stand-in for a library's lock that takes numbered snapshots.
package unnamed;

public final class BaseImpl implements Base {
    private int revision;

    public synchronized Object snapshot() {
        return ++revision;
    }
}
