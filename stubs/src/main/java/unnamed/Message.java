// Stand-in for a message that a sender dispatches; passed on as it is, nothing reads it.
package unnamed;

public final class Message {
}
