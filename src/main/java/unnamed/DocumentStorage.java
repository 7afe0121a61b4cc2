/*
 * One single-thread executor runs both runAsync tasks and the picker's copy, so storage work stays
 * off the main thread and runs in submission order. onPickResult takes the pending result once,
 * then on that thread keeps the read grant, picks a file name, copies the document into the files
 * folder and posts the answer or a failure to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.FileUtils;
import android.os.ParcelFileDescriptor;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// The storage channel's plugin: the picker's result, documents open by token, a background thread.
public final class DocumentStorage {
    public final Activity activity;
    public CallResult pendingPickResult;
    public final int pickRequestCode = 103;
    public final Object descriptorLock = new Object();
    public final LinkedHashMap<String, ParcelFileDescriptor> openDescriptors = new LinkedHashMap<>();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public DocumentStorage(Activity activity) {
        this.activity = activity;
    }

    public void runAsync(CallResult result, Supplier supplier) {
        executor.execute(new TaskRunnable(supplier, this, result, 11));
    }

    public static Uri parseUri(String text) {
        return Uri.parse(text);
    }

    // Keeps the chosen document's persistable read grant and copies it into the app's files.
    public void onPickResult(int resultCode, Intent data) {
        final CallResult result = pendingPickResult;
        // Cleared first, so a repeated activity result finds null and answers nothing.
        pendingPickResult = null;
        if (result == null) {
            return;
        }
        final Uri uri = data == null ? null : data.getData();
        // A cancelled pick, or one without a URI, answers success with null.
        if (resultCode != Activity.RESULT_OK || uri == null) {
            result.success(null);
            return;
        }
        executor.execute(() -> {
            try {
                activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
                // Fallback name when the provider gives no display name.
                String name = uri.getLastPathSegment();
                try (Cursor cursor = activity.getContentResolver().query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                        name = cursor.getString(0);
                    }
                }
                // the last part only, so the copy stays in the app's folder
                final File file = new File(activity.getFilesDir(), new File(name).getName());
                // A file of the same name is overwritten, since FileOutputStream truncates it.
                try (InputStream in = activity.getContentResolver().openInputStream(uri);
                     OutputStream out = new FileOutputStream(file)) {
                    FileUtils.copy(in, out);
                }
                activity.runOnUiThread(new TaskRunnable(result, new Pair(name, uri.toString()), file, 12));
            } catch (Exception e) {
                // A SecurityException, such as from a URI whose grant cannot be made persistable,
                // becomes permission_denied; any other exception becomes storage_error.
                activity.runOnUiThread(new FailureRunnable(result, e instanceof SecurityException ? 0 : 1));
            }
        });
    }
}
