// Stand-in for EmojiCompat's FontRequestEmojiCompatConfig: the loader of the provider's font.
package unnamed;

public final class FontRequestResult {
    public final Loader loader;

    public FontRequestResult(Loader loader) {
        this.loader = loader;
    }
}
