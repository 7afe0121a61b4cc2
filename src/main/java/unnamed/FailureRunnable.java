package unnamed;

// Answers a failed storage task: kind 0 a SecurityException, kind 1 any other exception.
public final class FailureRunnable implements Runnable {
    public final CallResult result;
    public final int kind;

    public FailureRunnable(CallResult result, int kind) {
        this.result = result;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            result.error("permission_denied", "Нет доступа к файлу", null);
        } else {
            result.error("storage_error", "Ошибка работы с файлом", null);
        }
    }
}
