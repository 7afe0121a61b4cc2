// Stand-in for the scanner plugin's success handler: sends the barcodes found, releases the frame.
package unnamed;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.Result;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanSuccessHandler {
    private final ScannerPlugin plugin;
    private final CameraFrame frame;
    private final AtomicBoolean released;
    private final ValueHolder bitmap;

    public ScanSuccessHandler(ScannerPlugin plugin, CameraFrame frame, InputImage image, AtomicBoolean released, ValueHolder bitmap) {
        this.plugin = plugin;
        this.frame = frame;
        this.released = released;
        this.bitmap = bitmap;
    }

    // The image is not sent; a frame without barcodes sends nothing.
    public void handle(Object barcodes) {
        List<Object> data = new ArrayList<>();
        for (Object o : (List<?>) barcodes) {
            Result r = (Result) o;
            data.add(Map.of("rawValue", r.getText(), "format", r.getBarcodeFormat().name()));
        }
        if (!data.isEmpty()) {
            plugin.eventSink.success(Map.of("name", "barcode", "data", data));
        }
        ScannerPlugin.finishFrame(released, bitmap, frame);
    }
}
