// Stand-in for EmojiCompat's font-provider initializer: the app context it loads with.
package unnamed;

public final class Initializer {
    public final android.content.Context context;

    public Initializer(android.content.Context context) {
        this.context = context;
    }
}
