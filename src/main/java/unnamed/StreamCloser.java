package unnamed;

import java.io.Closeable;
import java.io.IOException;

public final class StreamCloser {
    private StreamCloser() {
    }

    // Kotlin's closeFinally: closes; when cause is already under way, a failing close is added to it
    // as suppressed instead of replacing it.
    public static void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (cause == null) {
            closeable.close();
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeException) {
            cause.addSuppressed(closeException);
        }
    }
}
