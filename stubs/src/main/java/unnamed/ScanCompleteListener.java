// Stand-in for the scanner plugin's complete listener: releases the frame if nothing else did.
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ScanCompleteListener implements CompletionListener {
    private final AtomicBoolean released;
    private final ValueHolder bitmap;
    private final CameraFrame frame;

    public ScanCompleteListener(AtomicBoolean released, ValueHolder bitmap, CameraFrame frame) {
        this.released = released;
        this.bitmap = bitmap;
        this.frame = frame;
    }

    @Override
    public void onComplete(WorkTask task) {
        ScannerPlugin.finishFrame(released, bitmap, frame);
    }
}
