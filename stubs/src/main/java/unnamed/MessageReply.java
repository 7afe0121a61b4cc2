// Stand-in for Flutter's BasicMessageChannel.Reply: answers one message.
package unnamed;

public interface MessageReply {
    void reply(Object reply);
}
