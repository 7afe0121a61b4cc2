// Stand-in for a library's raw input, converted before delivery.
package unnamed;

public final class Input {
    public final Object value;

    public Input(Object value) {
        this.value = value;
    }
}
