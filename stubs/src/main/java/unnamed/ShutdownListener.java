// Stand-in for EmojiCompat's loader callback that passes the outcome on and then shuts its pool down.
package unnamed;

import java.util.concurrent.ThreadPoolExecutor;

public final class ShutdownListener extends Listener {
    private final Listener listener;
    private final ThreadPoolExecutor executor;

    public ShutdownListener(Listener listener, ThreadPoolExecutor executor) {
        this.listener = listener;
        this.executor = executor;
    }

    @Override
    public void onLoaded(Object fonts) {
        try {
            listener.onLoaded(fonts);
        } finally {
            executor.shutdown();
        }
    }

    @Override
    public void onFailed(Throwable error) {
        try {
            listener.onFailed(error);
        } finally {
            executor.shutdown();
        }
    }
}
