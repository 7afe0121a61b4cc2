// Stand-in for ML Kit's InputImage: the image's luminance as ZXing reads it.
package com.google.mlkit.vision.common;

import android.graphics.Bitmap;
import android.media.Image;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;

public final class InputImage {
    public final LuminanceSource luminance;

    // QR decoding does not depend on the rotation, so it is not kept.
    private InputImage(LuminanceSource luminance) {
        this.luminance = luminance;
    }

    public static InputImage fromBitmap(Bitmap bitmap, int rotationDegrees) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return new InputImage(new RGBLuminanceSource(w, h, pixels));
    }

    // Reads the Y plane of a YUV_420_888 image.
    public static InputImage fromMediaImage(Image image, int rotationDegrees) {
        int w = image.getWidth(), h = image.getHeight();
        Image.Plane plane = image.getPlanes()[0];
        var buffer = plane.getBuffer();
        int row = plane.getRowStride(), pixel = plane.getPixelStride();
        byte[] y = new byte[w * h];
        for (int i = 0; i < y.length; i++) {
            y[i] = buffer.get(i / w * row + i % w * pixel);
        }
        return new InputImage(new PlanarYUVLuminanceSource(y, w, h, 0, 0, w, h, false));
    }
}
