package unnamed;

// Kind 26 answers the value; kind 27 the value's (a ReplyException's) own code and message.
public final class ReplyRunnable implements Runnable {
    public final int kind;
    public final CallResult result;
    public final Object value;

    public ReplyRunnable(int kind, CallResult result, Object value) {
        this.kind = kind;
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        if (kind == 27) {
            final ReplyException e = (ReplyException) value;
            result.error(e.code, e.getMessage(), null);
        } else {
            result.success(value);
        }
    }
}
