// Stand-in for the media player library's shared audio track release executor and its pending count.
package unnamed;

import android.media.AudioTrack;
import android.os.Handler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class SharedExecutor {
    public static final Object lock = new Object();
    public static int count;
    public static ExecutorService executor;

    // Queues the release of a track, counting it; TaskRunnable kind 1 ends it.
    public static void release(AudioTrack track, Handler handler, SessionItem item) {
        synchronized (lock) {
            if (executor == null) {
                executor = Executors.newSingleThreadExecutor();
            }
            count++;
            executor.execute(new TaskRunnable(track, handler, item, 1));
        }
    }
}
