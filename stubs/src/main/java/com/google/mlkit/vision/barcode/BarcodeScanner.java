// Stand-in for ML Kit's BarcodeScanner; the decoding is handed on to ZXing.
package com.google.mlkit.vision.barcode;

import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;
import java.util.List;
import unnamed.WorkTask;
import unnamed.WorkTaskImpl;

public final class BarcodeScanner {
    private volatile boolean closed;

    // Completes with the list of ZXing Results found, empty when none; fails once the scanner is closed.
    public WorkTask process(InputImage image) {
        WorkTaskImpl task = new WorkTaskImpl();
        if (closed) {
            task.setException(new IllegalStateException("This detector is already closed!"));
            return task;
        }
        try {
            task.setResult(List.of(new GenericMultipleBarcodeReader(new MultiFormatReader())
                    .decodeMultiple(new BinaryBitmap(new HybridBinarizer(image.luminance)))));
        } catch (NotFoundException e) {
            task.setResult(List.of());
        }
        return task;
    }

    public void close() {
        closed = true;
    }
}
