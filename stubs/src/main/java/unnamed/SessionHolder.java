// Stand-in for one session of a session list; passed on as it is, nothing reads it.
package unnamed;

public final class SessionHolder {
}
