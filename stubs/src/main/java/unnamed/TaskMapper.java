// Stand-in for Google Tasks' SuccessContinuation: maps a result to the next task.
package unnamed;

public interface TaskMapper {
    WorkTask apply(Object value);
}
