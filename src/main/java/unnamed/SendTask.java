package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Writes one packet to one peer on the peer's executor. The call's result is answered once: with
 * success when the last of its peers is done, or with the first failure.
 */
public final class SendTask implements Runnable {
    public final PeerLink peer;
    public final byte[] bytes;
    public final AtomicInteger remaining;
    public final AtomicBoolean failed;
    public final CrewBluetooth bluetooth;
    public final int session;
    public final CallResult result;

    public SendTask(PeerLink peer, byte[] bytes, AtomicInteger remaining, AtomicBoolean failed, CrewBluetooth bluetooth, int session, CallResult result) {
        this.peer = peer;
        this.bytes = bytes;
        this.remaining = remaining;
        this.failed = failed;
        this.bluetooth = bluetooth;
        this.session = session;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            if (session != bluetooth.sessionCounter.get()) {
                throw new IllegalStateException("Обмен остановлен");
            }
            peer.write(bytes);
            // A failed peer never counts down, so success follows only when every peer was written.
            if (remaining.decrementAndGet() == 0) {
                bluetooth.mainHandler.post(() -> result.success(null));
            }
        } catch (Exception e) {
            if (failed.compareAndSet(false, true)) {
                bluetooth.mainHandler.post(new ErrorTask(result, e, 0));
            }
        }
    }
}
