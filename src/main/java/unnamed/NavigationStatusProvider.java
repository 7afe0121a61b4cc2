package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.location.OnNmeaMessageListener;
import java.util.LinkedHashMap;
import java.util.Map;

// Answers "navigationStatus" from the phone's state; as NavigationPlugin's NMEA listener it keeps the
// last NMEA sentence.
public final class NavigationStatusProvider implements OnNmeaMessageListener {
    private String lastNmea;

    @Override
    public void onNmeaMessage(String message, long timestamp) {
        lastNmea = message;
    }

    // A map of the facts the map's keys name: "locationEnabled", "permission" (fine location granted)
    // and "nmea" (the last sentence or null); an empty map asks for all three.
    public Object getStatus(Map map, Context context) {
        LocationManager locations = context.getSystemService(LocationManager.class);
        Map<String, Object> facts = new LinkedHashMap<>();
        facts.put("locationEnabled", locations.isLocationEnabled());
        facts.put("permission", context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED);
        facts.put("nmea", lastNmea);
        if (!map.isEmpty()) {
            facts.keySet().retainAll(map.keySet());
        }
        return facts;
    }
}
