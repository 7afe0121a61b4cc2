// Stand-in for Google's Tasks Task: the outcome of background work.
package unnamed;

public abstract class WorkTask {
    public abstract boolean isSuccessful();

    public abstract Object getResult();
}
