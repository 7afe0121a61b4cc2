// Stand-in for Kotlin's Ref.ObjectRef: a mutable holder captured by callbacks.
package unnamed;

public final class ValueHolder {
    public Object value;
}
