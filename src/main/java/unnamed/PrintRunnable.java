/*
 * Hands a file to the system print framework through an adapter that lays it out as one document
 * and streams its bytes to the printer's descriptor. The call is answered as soon as the job has
 * been handed over, so the reply says nothing about whether printing later succeeds or fails.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

/** Prints a checked PDF file under a title through PrintManager, then answers the result (kind 5). */
public final class PrintRunnable implements Runnable {
    private final Host host;
    private final String title;
    private final File file;
    private final CallResult result;

    public PrintRunnable(Host host, String title, File file, CallResult result, int kind) {
        this.host = host;
        this.title = title;
        this.file = file;
        this.result = result;
    }

    @Override
    public void run() {
        PrintManager manager = (PrintManager) host.activity.getSystemService(Context.PRINT_SERVICE);
        manager.print(title, new PrintDocumentAdapter() {
            @Override
            public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal signal,
                    LayoutResultCallback callback, Bundle extras) {
                // Layout gives only the file name and document type, with no page count, and
                // reports the content as changed on every layout request.
                callback.onLayoutFinished(new PrintDocumentInfo.Builder(file.getName())
                        .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT).build(), true);
            }

            // The file is already a PDF, so it is written as it is, whatever pages were asked for.
            @Override
            public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal signal,
                    WriteResultCallback callback) {
                // The stream is closed when the block ends, after either callback, so the
                // destination descriptor is released even when the copy fails.
                try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                    Files.copy(file.toPath(), out);
                    callback.onWriteFinished(new PageRange[] {PageRange.ALL_PAGES});
                } catch (IOException e) {
                    callback.onWriteFailed(e.getMessage());
                }
            }
        }, null);
        result.success(null);
    }
}
