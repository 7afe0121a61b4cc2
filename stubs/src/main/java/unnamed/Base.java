// Stand-in for a library's lock object.
package unnamed;

public interface Base {
}
