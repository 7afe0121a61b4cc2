// Stand-in for Play services' LocationSettingsResponse, read from the phone's location providers.
package unnamed;

import android.content.Context;
import android.location.LocationManager;

public final class SettingsResponse {
    public final Result settingsResult;

    public SettingsResponse(SettingsStates states) {
        this.settingsResult = new Result(states);
    }

    /**
     * Only reads whether GPS and network are on, whereas Play services checks against a location
     * request.
     */
    public static SettingsResponse read(Context context) {
        LocationManager manager = context.getSystemService(LocationManager.class);
        return new SettingsResponse(new SettingsStates(manager.isProviderEnabled(LocationManager.GPS_PROVIDER),
                manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)));
    }

    public static final class Result {
        public final SettingsStates states;

        Result(SettingsStates states) {
            this.states = states;
        }
    }
}
