// Stand-in for the executor Google's Tasks run listeners on.
package unnamed;

import java.util.concurrent.Executor;

public interface TaskExecutor extends Executor {
}
