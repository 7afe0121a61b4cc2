// Stand-in for the track selection parameters; passed on as it is, nothing reads it.
package unnamed;

public final class SelectionParams {
}
