// Stand-in for CameraX's Futures.immediateFuture(null): a future that is already done.
package unnamed;

public final class ImmediateFuture {
    public static final PendingFuture COMPLETED = new PendingFuture();

    static {
        COMPLETED.complete(null, null, false);
    }
}
