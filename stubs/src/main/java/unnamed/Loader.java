// Stand-in for EmojiCompat's font request loader: asks the font provider for the emoji font on its executor.
package unnamed;

import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.net.Uri;

import java.util.concurrent.Executor;

public final class Loader {
    public final Object lock = new Object();
    public Executor executor;
    private final android.content.Context context;
    private final ProviderInfo provider;

    Loader(android.content.Context context, ProviderInfo provider) {
        this.context = context;
        this.provider = provider;
    }

    public void load(Listener callback) {
        Executor executor;
        synchronized (lock) {
            executor = this.executor;
        }
        // A null executor throws here; EmojiCompat's loader makes its own background thread.
        executor.execute(() -> {
            Uri uri = Uri.parse("content://" + provider.authority + "/file");
            try (Cursor fonts = context.getContentResolver().query(uri, null, "query = ?", new String[]{"Noto Color Emoji Compat"}, null)) {
                if (fonts == null || !fonts.moveToFirst()) {
                    throw new IllegalStateException("Font provider found no emoji font");
                }
                // A string, not a MetadataRepo.
                callback.onLoaded(fonts.getString(0));
            } catch (Throwable error) {
                callback.onFailed(error);
            }
        });
    }
}
