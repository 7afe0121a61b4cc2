// Stand-in for the media player library's audio sink listener entry, told when its track is released.
package unnamed;

public final class SessionItem {
    public final Runnable listener;

    public SessionItem(Runnable listener) {
        this.listener = listener;
    }
}
