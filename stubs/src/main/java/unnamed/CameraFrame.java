// Stand-in for CameraX's ImageProxy: one camera frame handed to an analyzer.
package unnamed;

import android.media.Image;

public class CameraFrame {
    public interface Source {
        Image getImage();
    }

    public final Source source;
    public final FrameInfo imageInfo;

    public CameraFrame(Source source, FrameInfo imageInfo) {
        this.source = source;
        this.imageInfo = imageInfo;
    }

    public void close() {
        Image image = source.getImage();
        if (image != null) {
            image.close();
        }
    }
}
