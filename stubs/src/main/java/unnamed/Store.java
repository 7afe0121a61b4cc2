// Stand-in for a library's store of sessions: the items, the selected, current and primary one.
package unnamed;

public final class Store {
    public Object items;
    public Holder2 selected;
    public Holder2 current;
    public Holder2 primary;
    public Options options = new Options();
    public Object snapshot;

    // The selected item when it is among the items, else the first item, else none.
    public static Holder2 resolve(Base lock, Sets items, Holder2 selected, Options options) {
        synchronized (lock) {
            if (selected != null && items.contains(selected)) {
                return selected;
            }
            return items.isEmpty() ? null : (Holder2) items.iterator().next();
        }
    }

    public void apply(Object snapshot) {
        this.snapshot = snapshot;
    }
}
