// Stand-in for EmojiCompat's MetadataRepoLoaderCallback.
package unnamed;

public abstract class Listener {
    public abstract void onLoaded(Object fonts);

    public abstract void onFailed(Throwable error);
}
