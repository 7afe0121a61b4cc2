// Stand-in for the location plugin's update client: asks Android's LocationManager for updates at the request's interval.
package unnamed;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationRequest;
import android.os.Looper;

public final class LocationUpdater {
    public final LocationRequest request;
    private final LocationManager manager;
    private final LocationListener listener;

    public LocationUpdater(Context context, LocationRequest request, PositionCallback callback) {
        this.request = request;
        this.manager = context.getSystemService(LocationManager.class);
        this.listener = location -> new CallDispatcher(0, callback).deliverLocation(location);
    }

    public void requestUpdates(LocationRequest request) {
        manager.removeUpdates(listener);
        // Only GPS and the interval are used; the request's distance filter and quality are
        // ignored.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getIntervalMillis(), 0f, listener, Looper.getMainLooper());
    }
}
