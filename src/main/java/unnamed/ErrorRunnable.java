package unnamed;

/** Answers a result with an exception's message as an error (kind 3, the only kind created: the PDF task). */
public final class ErrorRunnable implements Runnable {
    private final CallResult result;
    private final Exception error;

    public ErrorRunnable(CallResult result, Exception error, int kind) {
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        result.error("pdf_failed", error.getMessage(), null);
    }
}
