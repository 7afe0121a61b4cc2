// Stand-in for CameraX's RotationProvider: tells its listeners the display rotation the device's orientation implies.
package unnamed;

import android.content.Context;
import android.view.OrientationEventListener;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;

public final class RotationMonitor {
    public final Object lock = new Object();
    public final List<IntConsumer> listeners = new ArrayList<>();
    public final OrientationEventListener orientationListener;
    public int lastRotation = -1;

    public RotationMonitor(Context context) {
        orientationListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Surface.ROTATION_0 to ROTATION_270, each for the quarter around its angle.
                int rotation = orientation >= 315 || orientation < 45 ? 0 : orientation >= 225 ? 1 : orientation >= 135 ? 2 : 3;
                synchronized (lock) {
                    if (rotation != lastRotation) {
                        lastRotation = rotation;
                        // Listeners run here on the orientation thread while holding the lock,
                        // whereas CameraX posts each call to that listener's executor.
                        listeners.forEach(listener -> listener.accept(rotation));
                    }
                }
            }
        };
    }
}
