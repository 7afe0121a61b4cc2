package unnamed;

import java.io.Closeable;

public final class StreamCloser {
    // Kotlin's closeFinally, as Pages.close does it.
    public static void closeFinally(Closeable closeable, Throwable cause) throws Exception {
        Pages.close(closeable, cause);
    }
}
