// Stand-in for EmojiCompat's DefaultEmojiCompatConfig: finds the phone's downloadable-font provider.
package unnamed;

import android.content.pm.ProviderInfo;

public final class FontProviders {
    static final String AUTHORITY = "com.google.android.gms.fonts";

    public static FontRequestResult lookup(android.content.Context context) {
        // Unlike EmojiCompat, no check that the provider is a system app.
        ProviderInfo provider = context.getPackageManager().resolveContentProvider(AUTHORITY, 0);
        return provider == null ? null : new FontRequestResult(new Loader(context, provider));
    }
}
