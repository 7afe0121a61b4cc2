/*
 * host() opens one RFCOMM server on the fixed service UUID with a listener thread that parks each
 * incoming socket in pendingSockets and raises a request event; join() connects out on a thread of
 * its own. Either path reaches link(), which files a PeerLink by address and starts a reader that
 * decodes packets as a four-byte big-endian length followed by that many UTF-8 bytes. Every event
 * is posted to the main thread by sendEvent with the session number captured when its thread
 * started; stop() bumps the counter, then closes links, pending sockets and the server.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothServerSocket;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The "crew_bluetooth" channel's plugin: crew devices linked over RFCOMM by host/accept or join,
 * exchanging length-prefixed text packets. Every event is tagged with the session it belongs to;
 * stop() starts a new session, and events of an ended one are dropped.
 */
public final class CrewBluetooth {
    static final UUID SERVICE = UUID.fromString("5d1e7a3c-2b4f-4c8e-9a61-0f3b7c2d8e45");
    static final long REQUEST_TIMEOUT_MILLIS = 30000;
    public final Activity activity;
    private final MessageChannel channel;
    // Incoming links waiting for accept or reject, by device address.
    public final ConcurrentHashMap<String, BluetoothSocket> pendingSockets = new ConcurrentHashMap<>();
    /**
     * One live link per device address; link() closes whatever one it replaces.
     */
    public final ConcurrentHashMap<String, PeerLink> connections = new ConcurrentHashMap<>();
    public final AtomicInteger sessionCounter = new AtomicInteger();
    /**
     * Largest accepted packet in bytes; a header outside 1..65536 ends the link.
     */
    public final int maxPacketSize = 65536;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final int permissionRequestCode = 102;
    public CallResult pendingPermissionResult;
    BluetoothServerSocket server;

    public CrewBluetooth(Activity activity, MessageChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    public void listDevices(CallResult result) {
        result.success(BluetoothReceiver.devices(activity));
    }

    public void onPermissionResult(boolean granted) {
        final CallResult result = pendingPermissionResult;
        pendingPermissionResult = null;
        BluetoothReceiver.answerPermission(activity, result, granted, "crew_bluetooth");
    }

    public synchronized void host() throws IOException {
        // Closing the old server makes its accept() throw, which ends that listener thread, so
        // only one listens.
        closeServer();
        final BluetoothServerSocket server = BluetoothReceiver.adapter(activity).listenUsingRfcommWithServiceRecord("ProPilot", SERVICE);
        this.server = server;
        final int session = sessionCounter.get();
        new Thread(() -> listen(server, session)).start();
    }

    // Each incoming link waits in pendingSockets, and expires unless accepted or rejected in time.
    private void listen(BluetoothServerSocket server, int session) {
        try {
            while (true) {
                final BluetoothSocket socket = server.accept();
                final String address = socket.getRemoteDevice().getAddress();
                // A second request from the same device replaces the first, whose socket is
                // closed.
                final BluetoothSocket previous = pendingSockets.put(address, socket);
                if (previous != null) {
                    BluetoothReceiver.close(previous);
                }
                mainHandler.postDelayed(new TaskRunnable(this, address, socket, 5), REQUEST_TIMEOUT_MILLIS);
                sendEvent(session, event("request", address, "name", socket.getRemoteDevice().getName()));
            }
        } catch (IOException ignored) {
            // the server socket was closed
        }
    }

    public void join(String address) throws IOException {
        final BluetoothSocket socket = BluetoothReceiver.adapter(activity).getRemoteDevice(address).createRfcommSocketToServiceRecord(SERVICE);
        final int session = sessionCounter.get();
        new Thread(() -> {
            try {
                socket.connect();
                link(socket, address, session);
            } catch (IOException e) {
                BluetoothReceiver.close(socket);
                sendEvent(session, event("failed", address, "message", e.getMessage()));
            }
        }).start();
    }

    public void acceptSocket(BluetoothSocket socket, int session) throws IOException {
        link(socket, socket.getRemoteDevice().getAddress(), session);
    }

    // Keeps the link under its address and reads its packets on a thread of its own.
    private void link(BluetoothSocket socket, String address, int session) throws IOException {
        final PeerLink peer = new PeerLink(socket);
        // Stored before the session check so a link it replaces is closed even when this one is
        // then dropped.
        final PeerLink previous = connections.put(address, peer);
        if (previous != null) {
            previous.close();
        }
        // stop() may have ended the session while a join was connecting
        if (session != sessionCounter.get()) {
            // The two-argument remove only removes this peer, leaving any newer link under the
            // address in place.
            connections.remove(address, peer);
            peer.close();
            return;
        }
        sendEvent(session, event("connected", address, null, null));
        new Thread(() -> {
            try {
                final DataInputStream input = new DataInputStream(socket.getInputStream());
                while (true) {
                    // readInt takes four bytes big-endian: 00 00 00 05 followed by the five bytes
                    // of hello gives one packet event with data hello.
                    final int length = input.readInt();
                    if (length < 1 || length > maxPacketSize) {
                        throw new IOException("Bad packet length " + length);
                    }
                    final byte[] bytes = new byte[length];
                    // Blocks until all length bytes arrive; end of stream mid-packet throws and
                    // ends the loop.
                    input.readFully(bytes);
                    sendEvent(session, event("packet", address, "data", new String(bytes, StandardCharsets.UTF_8)));
                }
            } catch (IOException ignored) {
            }
            // a link replaced by a newer one under its address ends unannounced
            final boolean current = connections.remove(address, peer);
            peer.close();
            if (current) {
                sendEvent(session, event("disconnected", address, null, null));
            }
        }).start();
    }

    public synchronized void stop() throws IOException {
        // Bumped first, so events already posted by old threads, and those posted while closing,
        // fail the session check.
        sessionCounter.incrementAndGet();
        // ConcurrentHashMap iteration tolerates removal while it runs; the two-argument remove
        // spares an entry replaced meanwhile.
        connections.forEach((address, peer) -> {
            connections.remove(address, peer);
            peer.close();
        });
        pendingSockets.forEach((address, socket) -> {
            pendingSockets.remove(address, socket);
            BluetoothReceiver.close(socket);
        });
        closeServer();
    }

    private void closeServer() throws IOException {
        if (server != null) {
            server.close();
            server = null;
        }
    }

    static Map event(String kind, String address, String key, Object value) {
        final Pair kindEntry = new Pair("kind", kind), addressEntry = new Pair("address", address);
        // event("packet", a, "data", "hi") gives {kind: packet, address: a, data: hi} in that
        // order; a null key drops the third entry.
        return key == null ? Maps.of(kindEntry, addressEntry) : Maps.of(kindEntry, addressEntry, new Pair(key, value));
    }

    void sendEvent(int session, Map event) {
        mainHandler.post(() -> {
            // Checked when the post runs, not when it was made.
            if (session == sessionCounter.get()) {
                channel.send(event, null);
            }
        });
    }
}
