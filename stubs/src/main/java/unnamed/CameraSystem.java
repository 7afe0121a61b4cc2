// Stand-in for CameraX's CameraX instance: its init handler, rotation monitor, camera registry and executor.
package unnamed;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class CameraSystem {
    public final ExecutorService initHandler = Executors.newSingleThreadExecutor();
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    public final CameraRegistry cameraRegistry = new CameraRegistry();
    public final LazyValue rotationMonitorLazy;

    public CameraSystem(Context context) {
        rotationMonitorLazy = new LazyValue(() -> new RotationMonitor(context));
    }
}
