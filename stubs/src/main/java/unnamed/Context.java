// Stand-in for a library's context that holds a state.
package unnamed;

public final class Context {
    public final State state;

    public Context(State state) {
        this.state = state;
    }
}
