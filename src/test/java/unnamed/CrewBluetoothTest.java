/*
 * Checks the "crew_bluetooth" channel with Robolectric's shadow sockets. A hosted server raises a
 * request event, and accepted and joined links carry length-prefixed UTF-8 packets both ways. A
 * repeat connection replaces a link without a disconnect event. The error cases cover expired
 * requests, missing or unlinked peers and bad packet sizes.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static unnamed.Answer.await;

import android.bluetooth.*;
import java.io.*;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import ru.propilot.propilot.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class CrewBluetoothTest {
    static final String A = "00:11:22:33:44:55", B = "00:11:22:33:44:66";
    final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    final List<Object> events = new ArrayList<>();
    CrewBluetooth crew;

    Answer call(String method, Object... args) {
        var map = new HashMap<>();
        // Arguments come as name and value pairs and become the call's argument map.
        for (int i = 0; i < args.length; i += 2) map.put(args[i], args[i + 1]);
        return Answer.call(activity, "crew_bluetooth", method, map);
    }

    static String read(BluetoothSocket socket) throws IOException {
        var in = new DataInputStream(shadowOf(socket).getOutputStreamSink());
        // Reads one frame as PeerLink writes it: an int length, then that many bytes.
        return new String(in.readNBytes(in.readInt()), "UTF-8");
    }

    BluetoothSocket incoming() throws Exception {
        Field field = MainActivity.class.getDeclaredField("crew");
        field.setAccessible(true);
        crew = (CrewBluetooth) field.get(activity);
        activity.messenger.setDartHandler("crew_bluetooth", (message, reply) -> events.add(message));
        BluetoothDevice mate = activity.getSystemService(BluetoothManager.class).getAdapter().getRemoteDevice(A);
        shadowOf(mate).setName("Mate");
        call("host");
        // The shadow server accepts the mate, and the returned socket's streams are the far end
        // that the test writes to and reads from.
        BluetoothSocket socket = shadowOf(crew.server).deviceConnected(mate);
        await(() -> !events.isEmpty());
        assertEquals(Map.of("kind", "request", "address", A, "name", "Mate"), events.get(0));
        return socket;
    }

    @Test
    public void linksAndExchangesPackets() throws Exception {
        BluetoothSocket socket = incoming();
        call("accept", "address", A);
        call("join", "address", B);
        await(() -> crew.connections.size() == 2);
        // The addressed send reaches only A, while the send with no address reaches both A and B,
        // hence two frames on A's socket.
        Answer one = call("send", "data", "привет", "address", A), all = call("send", "data", "всем");
        await(() -> one.answered && all.answered);
        assertTrue(one.code == null && all.code == null);
        assertEquals("привет всем всем", read(socket) + " " + read(socket) + " " + read(crew.connections.get(B).socket));

        var out = new DataOutputStream(shadowOf(socket).getInputStreamFeeder());
        // 10 is the byte length of "ответ" in UTF-8: five Cyrillic letters at two bytes each.
        out.writeInt(10);
        out.write("ответ".getBytes("UTF-8"));
        Map<?, ?> packet = Map.of("kind", "packet", "address", A, "data", "ответ");
        await(() -> events.contains(packet));
        shadowOf(crew.server).deviceConnected(socket.getRemoteDevice());
        await(() -> crew.pendingSockets.containsKey(A));
        call("accept", "address", A); // a new link to A
        shadowOf(socket).getInputStreamFeeder().close();
        Map<?, ?> gone = Map.of("kind", "disconnected", "address", A);
        // The wait runs out without the event, as the last assertion requires, because A's link is
        // now the new one.
        await(() -> events.contains(gone));
        call("stop");
        assertTrue(events.contains(packet) && crew.connections.isEmpty() && !events.contains(gone));
    }

    @Test
    public void answersErrorsAndExpires() throws Exception {
        BluetoothSocket socket = incoming();
        // Letting the request timeout pass on the main looper closes the pending socket, so
        // accepting A afterwards fails as expired.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(CrewBluetooth.REQUEST_TIMEOUT_MILLIS));
        assertThrows(IOException.class, socket::connect); // closed
        assertEquals("Запрос подключения истёк", call("accept", "address", A).message);
        assertTrue(call("reject", "address", B).answered);
        assertEquals("Выберите устройство", call("join").message);
        // An empty packet and one that is a byte over maxPacketSize are both refused with the same
        // message.
        for (String data : new String[]{"", "x".repeat(crew.maxPacketSize + 1)})
            assertEquals("Слишком большой пакет обмена", call("send", "data", data).message);
        assertEquals("Устройство отключено", call("send", "data", "x", "address", A).message);
    }
}
