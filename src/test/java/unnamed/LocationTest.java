/*
 * Checks the location plugin's parts directly. Given a completed task, the settings-check listener
 * answers true when the GPS or network provider is enabled and false when neither is. It answers a
 * LOCATION_SERVICES_DISABLED error when the task fails or has no response. The updater passes
 * simulated fixes to the callback, and a failure reaches the callback as an acquisition error.
 */
package unnamed;

import static android.location.LocationManager.GPS_PROVIDER;
import static android.location.LocationManager.NETWORK_PROVIDER;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.location.LocationRequest;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    final Context context = RuntimeEnvironment.getApplication();
    final LocationManager manager = context.getSystemService(LocationManager.class);
    final List<Object> delivered = new ArrayList<>();
    /**
     * Records positions and error codes in arrival order, so one list can check both.
     */
    final PositionCallback callback = new PositionCallback() {
        public void onPosition(Location location) { delivered.add(location); }
        public void onError(ErrorCode errorCode) { delivered.add(errorCode); }
    };

    // Play services completes the settings task; the plugin's listener answers the pending call.
    Answer check(Exception failure, Object response) {
        Answer answer = new Answer();
        WorkTaskImpl task = new WorkTaskImpl();
        // The listener is added before the task completes, and its answer shows only once the main
        // looper is idled below.
        task.addCompleteListener(ListenerExecutors.MAIN, new CallDispatcher(0, new PendingCall(answer)));
        if (failure != null) {
            task.setException(failure);
        } else {
            task.setResult(response);
        }
        shadowOf(getMainLooper()).idle();
        return answer;
    }

    @Test
    public void locationCheckAnswersWhetherAProviderIsUsable() {
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(NETWORK_PROVIDER, false);
        assertEquals(true, check(null, SettingsResponse.read(context)).value);
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, false);
        shadowOf(manager).setProviderEnabled(NETWORK_PROVIDER, true);
        assertEquals(true, check(null, SettingsResponse.read(context)).value);
        shadowOf(manager).setProviderEnabled(NETWORK_PROVIDER, false);
        assertEquals(false, check(null, SettingsResponse.read(context)).value);
        assertEquals("LOCATION_SERVICES_DISABLED", check(new Exception(), null).code);
        // A successful task with a null response is answered like a failure.
        assertEquals("LOCATION_SERVICES_DISABLED", check(null, null).code);
    }

    @Test
    public void positionsAndFailuresReachTheCallback() {
        shadowOf(manager).setProviderEnabled(GPS_PROVIDER, true);
        LocationUpdater updater = new LocationUpdater(context, new LocationRequest.Builder(1000).build(), callback);
        // The kind 25 dispatcher is given the settings response before the fix is simulated, so
        // the updater is listening when the fix arrives.
        new CallDispatcher(25, updater).deliverLocation(SettingsResponse.read(context));
        Location location = new Location(GPS_PROVIDER);
        location.setLatitude(59.9);
        shadowOf(manager).simulateLocation(location);
        shadowOf(getMainLooper()).idle();
        // Kind 0 over the callback turns any exception into errorWhileAcquiringPosition.
        new CallDispatcher(0, callback).onFailure(new Exception());
        assertEquals(59.9, ((Location) delivered.get(0)).getLatitude(), 0);
        assertEquals(ErrorCode.errorWhileAcquiringPosition, delivered.get(1));
    }
}
