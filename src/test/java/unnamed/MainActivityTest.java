/*
 * Starts the real activity under Robolectric and checks how its platform channels answer. Six
 * named channels report an unknown method as not implemented. The PDF channel refuses a call that
 * carries no path as outside app storage. A channel name that nothing registered is also not
 * implemented.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ru.propilot.propilot.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void everyChannelAnswersThroughItsHandler() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (String channel : new String[]{"bluetooth", "crew_wifi", "crew_bluetooth", "document_storage", "morse_tone", "navigation"}) {
            assertTrue(channel, Answer.call(activity, channel, "unknown", null).notImplemented);
        }
        // Null arguments carry no path, so the call is refused with the same message that PdfTest
        // expects for paths outside the app's directories.
        assertEquals("PDF is outside app storage", Answer.call(activity, "pdf", "pdfInfo", null).await().message);
        assertTrue(Answer.call(activity, "no_such_channel", "pdfInfo", null).notImplemented);
    }
}
