// Stand-in for the WebView plugin's reply to removeStrongReference; it receives the Dart side's answer.
package unnamed;

public interface ReplyCallback extends ReplyListener {
    void handleRemoveStrongReference(Object reply);

    @Override
    default void onMessage(Object reply) {
        handleRemoveStrongReference(reply);
    }
}
