// Stand-in for a library's function that maps a value to nothing (Void).
package unnamed;

public interface VoidMapper {
    Object applyVoid(Object value);
}
