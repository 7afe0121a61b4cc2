/*
 * Runs MainActivity inside a Robolectric test, writes a two-page PDF into the activity's files
 * folder, then sends one call on each of seven channels through the activity's public messenger
 * and prints each reply. Each call holds the test thread until its callback fires, idling the main
 * looper between short sleeps, because several plugins answer from background threads by posting
 * to the main thread.
 */
package ru.propilot.propilot;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.Collections;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.CallResult;

/**
 * The README's example: starts MainActivity under Robolectric and, as the Dart side would, calls some of its
 * channels and prints the replies. Run it with `mvn -B test -Dtest=Example`.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void start() throws Exception {
        // setup() drives the activity through onCreate, so every channel handler is registered
        // before the first call.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File map = new File(activity.getFilesDir(), "map.pdf");
        // Try-with-resources closes the document once saved, so the pdf call opens a finished
        // file.
        try (PDDocument document = new PDDocument()) {
            document.addPage(new PDPage());
            document.addPage(new PDPage());
            document.save(map);
        }
        call(activity, "pdf", "pdfInfo", Map.of("path", map.getPath()));
        call(activity, "crew_wifi", "name", null);
        call(activity, "navigation", "navigationStatus", Collections.emptyMap());
        call(activity, "document_storage", "availableBytes", Map.of("path", activity.getFilesDir().getPath()));
        call(activity, "crew_bluetooth", "send", Map.of("data", "hello"));
        call(activity, "morse_tone", "play", new byte[3]);
        call(activity, "bluetooth", "connect", null);
    }

    private static void call(MainActivity activity, String channel, String method, Object arguments) throws InterruptedException {
        // A one-element array lets the anonymous callback store the reply, since captured locals
        // must be effectively final.
        String[] reply = new String[1];
        activity.messenger.invokeMethod(channel, method, arguments, new CallResult() {
            public void success(Object value) {
                reply[0] = "success: " + value;
            }

            public void error(String code, String message, Object details) {
                reply[0] = "error " + code + ": " + message;
            }

            public void notImplemented() {
                reply[0] = "not implemented";
            }
        });
        // At most 500 rounds of 10 ms, about five seconds; a call that never answers prints null.
        for (int i = 0; i < 500 && reply[0] == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
        System.out.println(channel + " " + method + " -> " + reply[0]);
    }
}
