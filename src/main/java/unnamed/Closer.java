package unnamed;

import java.io.Closeable;

public final class Closer {
    public static void close(Closeable resource, Throwable cause) throws Exception {
        Pages.close(resource, cause);
    }
}
