// Stand-in for CameraX's ImageProxy.toBitmap: the frame's luminance as a grey bitmap.
package unnamed;

import android.graphics.Bitmap;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.LuminanceSource;

public final class FrameBitmaps {
    public static Bitmap toBitmap(CameraFrame frame) {
        // Grey from the Y plane only; CameraX's toBitmap keeps the colour.
        LuminanceSource l = InputImage.fromMediaImage(frame.source.getImage(), 0).luminance;
        byte[] y = l.getMatrix();
        int[] pixels = new int[y.length];
        for (int i = 0; i < y.length; i++) {
            pixels[i] = 0xff000000 | (y[i] & 0xff) * 0x010101;
        }
        return Bitmap.createBitmap(pixels, l.getWidth(), l.getHeight(), Bitmap.Config.ARGB_8888);
    }
}
