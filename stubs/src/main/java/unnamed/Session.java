// Stand-in for a library's session source.
package unnamed;

public interface Session {
    SessionList sessions();
}
