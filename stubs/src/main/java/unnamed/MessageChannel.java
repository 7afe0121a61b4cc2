// Stand-in for Flutter's channel object: one named channel of the engine's Messenger.
package unnamed;

public final class MessageChannel {
    public final Messenger messenger;
    public final String name;

    public MessageChannel(Messenger messenger, String name, Codec codec, Object taskQueue) {
        this.messenger = messenger;
        this.name = name;
    }

    // Sets the platform side's handler: a CallHandler for method calls or a MessageCallHandler for messages.
    public void setHandler(Object handler) {
        messenger.setHandler(name, handler);
    }

    // Hands a message (or, with a null reply, an event) to the Dart side's handler of this channel.
    public void send(Object message, ReplyListener reply) {
        messenger.send(name, message, reply);
    }
}
