// Stand-in for Flutter's BasicMessageChannel.Reply as the sender sees it: the other side's answer.
package unnamed;

public interface ReplyListener {
    void onMessage(Object reply);
}
