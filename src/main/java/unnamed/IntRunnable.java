package unnamed;

/** Answers a result with an int (kind 5, the only kind created: pdfInfo's page count). */
public final class IntRunnable implements Runnable {
    private final CallResult result;
    private final int value;

    public IntRunnable(CallResult result, int value, int kind) {
        this.result = result;
        this.value = value;
    }

    @Override
    public void run() {
        result.success(value);
    }
}
