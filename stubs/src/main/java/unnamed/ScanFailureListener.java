// Stand-in for the scanner plugin's failure listener: sends the error and releases the frame.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanFailureListener implements FailureListener {
    private final ScannerPlugin plugin;
    private final AtomicBoolean released;
    private final ValueHolder bitmap;
    private final CameraFrame frame;

    public ScanFailureListener(ScannerPlugin plugin, AtomicBoolean released, ValueHolder bitmap, CameraFrame frame) {
        this.plugin = plugin;
        this.released = released;
        this.bitmap = bitmap;
        this.frame = frame;
    }

    @Override
    public void onFailure(Exception exception) {
        String message = exception.getLocalizedMessage();
        plugin.eventSink.sendError(message != null ? message : exception.toString());
        ScannerPlugin.finishFrame(released, bitmap, frame);
    }
}
