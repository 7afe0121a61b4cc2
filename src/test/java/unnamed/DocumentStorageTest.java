/*
 * Checks the "document_storage" channel against a fake MediaStore provider holding one three-byte
 * document. Pick copies the chosen document into the files directory and keeps its permission,
 * open hands back a token and a readable descriptor, and close releases it. The free-bytes and
 * removable-volume queries answer from shadows. The error cases cover a busy picker, a missing
 * picker and a failed open.
 */
package unnamed;

import static android.app.Activity.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.net.Uri;
import android.os.*;
import android.os.storage.StorageManager;
import android.provider.MediaStore;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.shadows.*;
import ru.propilot.propilot.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class DocumentStorageTest {
    final MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    final ContentResolver resolver = activity.getContentResolver();
    Uri doc;

    /**
     * Every test starts with the same downloaded document "r.txt" containing "N55", so the
     * expected size is 3 bytes.
     */
    public DocumentStorageTest() throws Exception {
        Robolectric.setupContentProvider(FakeMediaProvider.class, MediaStore.AUTHORITY);
        ContentValues name = new ContentValues();
        name.put("_display_name", "r.txt");
        doc = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, name);
        try (OutputStream out = resolver.openOutputStream(doc)) {
            out.write("N55".getBytes());
        }
    }

    Answer call(String method, Object args) {
        return Answer.call(activity, "document_storage", method, args);
    }

    Answer pick(Answer first, int code) throws Exception {
        // Answers the picker's started activity as if the user had chosen the document with the
        // given result code, then waits for the call's answer.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, code, new Intent().setData(doc));
        return first.await();
    }

    @Test
    public void picksOpensAndMeasures() throws Exception {
        String dir = activity.getFilesDir().getPath();
        assertEquals(Map.of("name", "r.txt", "path", dir + "/r.txt", "byteSize", 3L),
                pick(call("pick", null), RESULT_OK).value);
        assertEquals(1, resolver.getPersistedUriPermissions().size());
        Map open = (Map) call("open", Map.of("uri", "" + doc)).await().value;
        assertEquals("N55", Files.readString(Path.of("/proc/self/fd/" + open.get("fd"))));
        assertTrue(call("close", Map.of("token", open.get("token"))).answered);
        ShadowStatFs.registerStats(dir, 9, 9, 9);
        // The expected value is 9 available blocks times the shadow's block size.
        assertEquals(9L * ShadowStatFs.BLOCK_SIZE, call("availableBytes", Map.of("path", dir)).await().value);
        shadowOf(activity.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("sd",
                new File("/sd"), "SD", UserHandle.CURRENT, "mounted").setIsRemovable(true).build());
        assertEquals(List.of(Map.of("name", "SD", "path", "/sd")), call("removableStorage", null).await().value);
    }

    @Test
    public void errorPaths() throws Exception {
        Answer first = call("pick", null);
        assertEquals("picker_busy", call("pick", null).code);
        assertNull(pick(first, RESULT_CANCELED).value);
        // With activity checking on, starting the picker fails because no activity handles the
        // intent, so pick answers picker_unavailable.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertEquals("picker_unavailable", call("pick", null).code);
        assertEquals("picker_unavailable", call("pick", null).code); // not busy
        // Appending 0 to the document's id names a row that does not exist, so open answers
        // storage_error.
        assertEquals("storage_error", call("open", Map.of("uri", doc + "0")).await().code);
        assertTrue(call("close", Map.of("token", "none")).answered);
    }
}
