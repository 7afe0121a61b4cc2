/*
 * Checks the "crew_wifi" channel against Robolectric's NsdManager shadow. Publish registers a
 * service with a keyId attribute, and discover resolves found services one at a time, answering
 * their list after DISCOVERY_MILLIS. Stop unregisters the service, and name returns the device
 * name cut to 70 characters.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.CrewWifi.*;

import android.net.nsd.*;
import android.provider.Settings;
import java.net.InetAddress;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowNsdManager;
import ru.propilot.propilot.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CrewWifiTest {
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    final ShadowNsdManager nsd = shadowOf(activity.getSystemService(NsdManager.class));

    Answer call(String method, Object args) {
        return Answer.call(activity, "crew_wifi", method, args);
    }

    String keyId(String name) {
        // Finds the registered service by name and type and reads its keyId attribute back as
        // text.
        NsdServiceInfo info = nsd.getRegisteredServiceInfo(nsd.getRegistrationListener(new NsdServiceInfo(name, SERVICE_TYPE)));
        return new String(info.getAttributes().get("keyId"));
    }

    Map announce(String name) { // resolves a found service
        NsdServiceInfo info = new NsdServiceInfo(name, SERVICE_TYPE);
        info.setHost(InetAddress.getLoopbackAddress());
        info.setPort(7000);
        info.setAttribute("keyId", name);
        // Completes the pending resolve by hand, which is what lets the next found service start
        // resolving.
        nsd.getResolveListeners(info).get(0).onServiceResolved(info);
        return Map.of("name", name, "host", "127.0.0.1", "port", 7000, "keyId", name);
    }

    @Test
    public void publishDiscoverStopName() {
        assertEquals("Me", call("publish", Map.of("port", 7000, "name", "Me", "keyId", "k1")).value);
        assertEquals("k1", keyId("Me"));
        Answer found = call("discover", null);
        for (String name : List.of("A", "B"))
            nsd.getDiscoveryListeners(SERVICE_TYPE).get(0).onServiceFound(new NsdServiceInfo(name, SERVICE_TYPE));
        assertNull(nsd.getResolveListeners(new NsdServiceInfo("B", SERVICE_TYPE))); // one at a time
        List expected = List.of(announce("A"), announce("B"));
        // The found list is answered only after the discovery window has passed on the main
        // looper.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(DISCOVERY_MILLIS));
        assertEquals(expected, found.value);
        call("stop", null);
        assertNull(nsd.getRegistrationListener(new NsdServiceInfo("Me", SERVICE_TYPE)));
        Settings.Global.putString(activity.getContentResolver(), "device_name", "x".repeat(80));
        assertEquals("x".repeat(70), call("name", null).value);
    }

    @Test
    public void errorsAndDefaults() {
        assertEquals("Нет порта", call("publish", Map.of("name", "Me")).message);
        // Without a name or keyId, publish falls back to a default name and an empty keyId.
        assertEquals("ProPilot", call("publish", Map.of("port", 1)).value);
        assertEquals("", keyId("ProPilot"));
    }
}
