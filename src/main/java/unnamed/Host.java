package unnamed;

import android.app.Activity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The PDF channel's handler. Each call is read, rendered or printed by TaskRunnable kind 14 on a single
 * background thread, which posts the answer back with runOnUiThread.
 */
public final class Host implements CallHandler {
    public final Activity activity;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public Host(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMethodCall(ChannelCall call, CallResult result) {
        executor.execute(new TaskRunnable(this, call, result, 14));
    }
}
