package unnamed;

import android.bluetooth.BluetoothSocket;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One crew link: its socket, and a single-thread executor so that packets are written whole and in
 * order. Each packet is framed as its length (an int) followed by its bytes.
 */
public final class PeerLink {
    public final BluetoothSocket socket;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final DataOutputStream output;

    public PeerLink(BluetoothSocket socket) throws IOException {
        this.socket = socket;
        this.output = new DataOutputStream(socket.getOutputStream());
    }

    public void write(byte[] bytes) throws IOException {
        output.writeInt(bytes.length);
        output.write(bytes);
        output.flush();
    }

    // Later sends are refused by the executor; ones already queued still run and fail on the socket.
    public void close() {
        executor.shutdown();
        BluetoothReceiver.close(socket);
    }
}
