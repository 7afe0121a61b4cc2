// Stand-in for a store's options; passed on as it is, nothing reads it.
package unnamed;

public final class Options {
}
