// Stand-in for a node kept in a stage's cache; passed on as it is, nothing reads it.
package unnamed;

public final class Node {
}
