// Stand-in for a library's store of sessions: the items, the selected, current and primary one.
package unnamed;

public final class Store {
    public Object items;
    public SessionHolder selected;
    public SessionHolder current;
    public SessionHolder primary;
    public Options options = new Options();
    public Object snapshot;

    // The selected item when it is among the items, else the first item, else none.
    public static SessionHolder resolve(Base lock, Sets items, SessionHolder selected, Options options) {
        synchronized (lock) {
            if (selected != null && items.contains(selected)) {
                return selected;
            }
            return items.isEmpty() ? null : (SessionHolder) items.iterator().next();
        }
    }

    public void apply(Object snapshot) {
        this.snapshot = snapshot;
    }
}
