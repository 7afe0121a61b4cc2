// Stand-in for ML Kit's ZoomSuggestionOptions: the callback that applies a suggested zoom.
package com.google.mlkit.vision.barcode;

public final class ZoomSuggestionOptions {
    public interface ZoomCallback {
        boolean setZoom(float zoom);
    }
}
