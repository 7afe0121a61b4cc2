package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.media.AudioManager;
import android.view.WindowManager;

/**
 * The "navigation" plugin. configure sets the four flags; applyConfiguration puts them into effect:
 * volumeEnabled: the hardware volume keys steer the media stream (else the default stream);
 * nmeaEnabled: NMEA sentences are received (with fine-location permission) for navigationStatus;
 * visible: the activity is shown over the lock screen;
 * keepScreenOn: the window keeps the screen on.
 */
public final class NavigationPlugin {
    public final Activity context;
    public final NavigationStatusProvider navigation = new NavigationStatusProvider();
    public boolean volumeEnabled;
    public boolean nmeaEnabled;
    public boolean visible;
    public boolean keepScreenOn;

    public NavigationPlugin(Activity activity) {
        this.context = activity;
    }

    public void applyConfiguration() {
        context.setVolumeControlStream(volumeEnabled ? AudioManager.STREAM_MUSIC
                : AudioManager.USE_DEFAULT_STREAM_TYPE);
        LocationManager locations = context.getSystemService(LocationManager.class);
        if (nmeaEnabled && context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            locations.addNmeaListener(context.getMainExecutor(), navigation);
        } else {
            locations.removeNmeaListener(navigation);
        }
        context.setShowWhenLocked(visible);
        if (keepScreenOn) {
            context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            context.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }
}
