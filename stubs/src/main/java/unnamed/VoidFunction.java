// Stand-in for Kotlin's Function1 that returns nothing.
package unnamed;

public interface VoidFunction {
    Object invoke(Object value);
}
