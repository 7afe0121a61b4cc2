package unnamed;

/**
 * Answers a call with an error on the thread it runs on. Kind 0: a crew_bluetooth error with the
 * exception's message.
 */
public final class ErrorTask implements Runnable {
    public final CallResult result;
    public final Exception error;

    public ErrorTask(CallResult result, Exception error, int kind) {
        this.result = result;
        this.error = error;
    }

    @Override
    public void run() {
        final String message = error.getMessage();
        result.error("crew_bluetooth", message == null ? "Ошибка Bluetooth" : message, null);
    }
}
