// Stand-in for the media player library's release notification.
package unnamed;

public final class NotifyRunnable implements Runnable {
    private final SessionItem item;

    // Kind 5, the only one: tells the item's listener that its audio track is released.
    public NotifyRunnable(int kind, SessionItem item) {
        this.item = item;
    }

    @Override
    public void run() {
        item.listener.run();
    }
}
