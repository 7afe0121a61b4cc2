// Stand-in for the barcode scanner plugin's state that its camera analyzer reads.
package unnamed;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.common.InputImage;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScannerPlugin {
    public interface ImageConverter {
        InputImage convert(Image image, int rotationDegrees);
    }

    public final ScanEventSink eventSink;
    public DetectionSpeed detectionSpeed = DetectionSpeed.NORMAL;
    public boolean isBusy;
    public long timeoutMillis = 250;
    public boolean invertImage;
    public ImageConverter imageConverter = InputImage::fromMediaImage;
    public BarcodeScanner barcodeScanner = new BarcodeScanner();
    public CameraHandle camera;
    // What the plugin hands CameraX to analyse each frame.
    public final FrameAnalyzer analyzer = new CallbackDispatcher(0, this);

    public ScannerPlugin(Messenger messenger) {
        eventSink = new ScanEventSink(new MessageChannel(messenger, "scanner/events", new Codec(), null));
    }

    // Only the first call for a flag closes the frame and recycles the bitmap.
    public static void finishFrame(AtomicBoolean released, ValueHolder bitmap, CameraFrame frame) {
        if (released.compareAndSet(false, true)) {
            frame.close();
            if (bitmap.value != null) {
                ((Bitmap) bitmap.value).recycle();
            }
        }
    }
}
