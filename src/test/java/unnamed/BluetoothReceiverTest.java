/*
 * Robolectric checks of the "bluetooth" channel. Bonded devices are listed as name and address
 * maps, and a connection sends state and received lines to the Dart handler as events. Errors are
 * answered with messages or codes, including a permission denial that clears the pending result.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.*;
import java.lang.reflect.Field;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.propilot.propilot.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class BluetoothReceiverTest {
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final List<Object> events = new ArrayList<>();

    Answer call(String method, Object args) {
        return Answer.call(activity, "bluetooth", method, args);
    }

    @Test
    public void listsConnectsAndDisconnects() throws Exception {
        shadowOf(activity.getApplication()).grantPermissions("android.permission.BLUETOOTH_CONNECT");
        activity.messenger.setDartHandler("bluetooth", (message, reply) -> events.add(message));
        BluetoothAdapter adapter = activity.getSystemService(BluetoothManager.class).getAdapter();
        String a = "00:11:22:33:44:55", b = "00:11:22:33:44:66";
        BluetoothDevice gps = adapter.getRemoteDevice(a), ais = adapter.getRemoteDevice(b);
        shadowOf(gps).setName("GPS");
        shadowOf(ais).setName("AIS");
        // A LinkedHashSet keeps the bonded order, so the expected list can put GPS before AIS.
        shadowOf(adapter).setBondedDevices(new LinkedHashSet<>(List.of(gps, ais)));
        assertEquals(List.of(Map.of("name", "GPS", "address", a), Map.of("name", "AIS", "address", b)),
                call("devices", null).value);
        call("connect", Map.of("address", a));
        Field field = MainActivity.class.getDeclaredField("receiver");
        field.setAccessible(true);
        // The socket is reached through the private receiver field; feeding one "\r\n" and one
        // "\n" ending shows that both are stripped from the line events.
        shadowOf(((BluetoothReceiver) field.get(activity)).socket).getInputStreamFeeder().write("$GPGGA,1\r\n$GPRMC,2\n".getBytes());
        // The events come from work off the test thread, so the test waits for three of them
        // before disconnecting.
        Answer.await(() -> events.size() >= 3);
        call("disconnect", null);
        assertEquals(List.of(Map.of("kind", "state", "state", "connected"), Map.of("kind", "line", "line", "$GPGGA,1"),
                Map.of("kind", "line", "line", "$GPRMC,2"), Map.of("kind", "state", "state", "disconnected")), events);
    }

    @Test
    public void answersErrors() {
        assertEquals("Не выбран приёмник", call("connect", Map.of()).message);
        Answer asking = call("devices", null);
        // Without a granted permission, devices stays unanswered while permission is asked, and a
        // second call in the meantime gets "busy".
        assertFalse(asking.answered);
        assertEquals("busy", call("devices", null).code);
        // A denied grant result for the pending request answers the waiting call with the
        // "bluetooth" code.
        activity.onRequestPermissionsResult(101, new String[0], new int[]{-1});
        shadowOf(getMainLooper()).idle();
        assertEquals("bluetooth", asking.code);
        // not "busy": the stored result was cleared
        assertEquals("bluetooth", call("devices", null).code);
    }
}
