package unnamed;

public final class Closer {
    // Closes the resource; a close failure while another throwable is under way is added to it as suppressed.
    public static void close(AutoCloseable resource, Throwable cause) throws Exception {
        if (resource == null) {
            return;
        }
        if (cause == null) {
            resource.close();
            return;
        }
        try {
            resource.close();
        } catch (Throwable closeError) {
            cause.addSuppressed(closeError);
        }
    }
}
