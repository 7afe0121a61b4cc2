// Stand-in for a delivered error; passed on as it is, nothing reads it.
package unnamed;

public final class ErrorResult {
}
