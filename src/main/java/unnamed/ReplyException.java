package unnamed;

// A storage task's failure answered with its own code and message.
public final class ReplyException extends Exception {
    public final String code;

    public ReplyException(String code, String message) {
        super(message);
        this.code = code;
    }
}
