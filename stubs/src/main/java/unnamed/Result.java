// Stand-in for a delivered result; passed on as it is, nothing reads it.
package unnamed;

public final class Result {
}
