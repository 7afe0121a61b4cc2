// Stand-in for Kotlin's Function1 that gives the next Google Tasks task.
package unnamed;

public interface TaskFunction {
    Object invoke(Object value);
}
