/*
 * Tests a barcode scanner plugin by feeding its analyzer synthetic camera frames whose single
 * plane holds a QR code drawn by ZXing. After each frame the main looper is idled and the events
 * sent on "scanner/events" are read. Each event is a map with a name and data. The closed counter
 * shows that every frame handed in is closed. Further cases cover throttling, inverted images, a
 * missing image or scanner, failure reporting and zoom.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.media.Image;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScannerTest {
    Messenger messenger = new Messenger();
    ScannerPlugin plugin = new ScannerPlugin(messenger);
    List<Object> events = new ArrayList<>();
    int closed;

    {
        // An instance initializer registers the Dart side of the events channel before each test
        // runs, and it collects every message sent there.
        messenger.setDartHandler("scanner/events", (e, r) -> events.add(e));
    }

    // A camera frame whose Y plane shows a QR code drawn by ZXing.
    CameraFrame frame(String text, boolean invert) throws Exception {
        BitMatrix m = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 200, 200);
        byte[] y = new byte[200 * 200];
        for (int i = 0; i < y.length; i++) {
            // Dark modules become 0 and light ones 255. With invert set the mapping flips, giving
            // light modules on a dark background.
            y[i] = (byte) (m.get(i % 200, i / 200) != invert ? 0 : 255);
        }
        Image image = new Image() {
            public int getFormat() { return 35; }
            public int getWidth() { return 200; }
            public int getHeight() { return 200; }
            public long getTimestamp() { return 0; }
            public int getTransform() { return 0; }
            public int getScalingMode() { return 0; }
            public Plane[] getPlanes() {
                return new Plane[] {new Plane() {
                    public int getRowStride() { return 200; }
                    public int getPixelStride() { return 1; }
                    public ByteBuffer getBuffer() { return ByteBuffer.wrap(y); }
                }};
            }
            public void close() { closed++; }
        };
        return new CameraFrame(() -> image, () -> 90);
    }

    List<Object> scan(CameraFrame frame) {
        plugin.analyzer.onImageAvailable(frame);
        // Idling lets posted events reach the handler. The returned list is shared, so it builds
        // up across calls within one test.
        shadowOf(getMainLooper()).idle();
        return events;
    }

    static Object qr(String t) {
        return Map.of("name", "barcode", "data", List.of(Map.of("rawValue", t, "format", "QR_CODE")));
    }

    @Test
    public void qrCodeTextIsSentAndFrameClosed() throws Exception {
        // The QR text comes back as rawValue with format QR_CODE, and the image is closed once.
        assertEquals(List.of(qr("N-7")), scan(frame("N-7", false)));
        assertEquals(1, closed);
    }

    @Test
    public void normalSpeedDropsWhileBusy() throws Exception {
        scan(frame("a", false));
        // At the default speed, "b" arrives while the previous scan still holds the plugin busy.
        // It yields no event, but its frame is still closed.
        assertEquals(List.of(qr("a")), scan(frame("b", false)));
        // Advancing the clock by timeoutMillis ends the busy period, so "c" is decoded.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(plugin.timeoutMillis));
        assertEquals(List.of(qr("a"), qr("c")), scan(frame("c", false)));
        assertEquals(3, closed);
    }

    @Test
    public void invertNoImageNoScanner() throws Exception {
        // UNRESTRICTED removes that wait, so consecutive frames below are all decoded.
        plugin.detectionSpeed = DetectionSpeed.UNRESTRICTED;
        // An inverted code is not found until invertImage is set.
        assertEquals(List.of(), scan(frame("i", true)));
        plugin.invertImage = true;
        assertEquals(List.of(qr("i")), scan(frame("i", true)));
        // A frame with no image produces no event but is still closed.
        scan(new CameraFrame(() -> null, () -> 0) {
            public void close() { closed++; }
        });
        plugin.barcodeScanner = null;
        // With no scanner, no event is added and the frame is still closed, bringing the count to
        // 4.
        assertEquals(List.of(qr("i")), scan(frame("i", true)));
        assertEquals(4, closed);
    }

    @Test
    public void failuresAreReported() throws Exception {
        // Completion closes the scanner; the next decode fails.
        WorkTaskImpl task = new WorkTaskImpl();
        // Runnable::run executes the listener on the calling thread, so the scanner is already
        // closed when the scan below starts.
        task.addCompleteListener(Runnable::run, new CallbackDispatcher(0, plugin.barcodeScanner));
        task.setResult(null);
        Object error = Map.of("name", "error", "data", "This detector is already closed!");
        // The decode failure is sent as an error event carrying the exception message, and the
        // frame is still closed.
        assertEquals(List.of(error), scan(frame("a", false)));
        assertEquals(1, closed);
        Answer a = new Answer();
        // An exception with no message is reported by its class name.
        new CallbackDispatcher(0, new ErrorSink(a)).onFailure(new RuntimeException());
        assertEquals("java.lang.RuntimeException", a.message);
    }

    @Test
    public void setZoomNeedsACamera() {
        CallbackDispatcher zoom = new CallbackDispatcher(0, new ZoomHandler(plugin));
        // Without a camera setZoom returns false. Once plugin.camera supplies controls, the
        // requested level is passed on unchanged.
        assertFalse(zoom.setZoom(2f));
        CameraControlsImpl c = new CameraControlsImpl();
        plugin.camera = () -> c;
        assertTrue(zoom.setZoom(2.5f));
        assertEquals(2.5f, c.zoomLevel, 0f);
    }
}
