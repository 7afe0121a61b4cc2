// Stand-in for Google's TaskExecutors: MAIN runs listeners on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

public final class ListenerExecutors {
    public static final TaskExecutor MAIN = r -> new Handler(Looper.getMainLooper()).post(r);
}
