// Stand-in for the location plugin's position callback.
package unnamed;

import android.location.Location;

public interface PositionCallback {
    void onPosition(Location location);

    void onError(ErrorCode errorCode);
}
