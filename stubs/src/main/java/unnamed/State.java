// Stand-in for a library's state: a store and its lock.
package unnamed;

public final class State {
    public final Store store = new Store();
    public final Base lock = new BaseImpl();
}
