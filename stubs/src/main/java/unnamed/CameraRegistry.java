// Stand-in for CameraX's CameraRepository: the open cameras and the state of their deinit.
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class CameraRegistry {
    public final Object lock = new Object();
    public final Map<String, CameraInstance> cameras = new LinkedHashMap<>();
    public final Set<CameraInstance> releasingCameras = new HashSet<>();
    public ListenableFuture deinitFuture;
    public FutureCompleter deinitCompleter;
}
