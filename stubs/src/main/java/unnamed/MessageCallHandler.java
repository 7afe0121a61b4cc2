// Stand-in for Flutter's BasicMessageChannel.MessageHandler: receives a message and replies to it.
package unnamed;

public interface MessageCallHandler {
    void onMethodCall(Object message, MessageReply reply);
}
