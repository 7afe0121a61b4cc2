/*
 * Opens an RFCOMM link to a paired device by address and reads it on a new thread, turning the
 * connect outcome and each UTF-8 text line into event maps sent on the channel from the main
 * thread. connect() and disconnect() are synchronized around the one socket field; connect() first
 * calls disconnect(), so the counter it then reads is fresh and only the newest reader thread's
 * events get through. Permission answers reuse the bonded-device list through answerPermission,
 * which CrewBluetooth shares.
 */
package unnamed;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The "bluetooth" channel's plugin: a paired receiver linked over the serial port profile, whose
 * text lines reach the Dart side as events.
 */
public final class BluetoothReceiver {
    static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    public final Activity activity;
    private final MessageChannel channel;
    /**
     * Matched against the request code in MainActivity.onRequestPermissionsResult; CrewBluetooth
     * uses 102.
     */
    public final int permissionRequestCode = 101;
    // Counts connections: connect and disconnect each take a new value, so events of an ended
    // connection no longer match and are dropped.
    public final AtomicInteger connectionCounter = new AtomicInteger();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    public CallResult pendingPermissionResult;
    BluetoothSocket socket;

    public BluetoothReceiver(Activity activity, MessageChannel channel) {
        this.activity = activity;
        this.channel = channel;
    }

    static BluetoothAdapter adapter(Activity activity) {
        return ((BluetoothManager) activity.getSystemService(Activity.BLUETOOTH_SERVICE)).getAdapter();
    }

    // The paired devices, each as {name, address}.
    static List<Map> devices(Activity activity) {
        final List<Map> devices = new ArrayList<>();
        for (BluetoothDevice device : adapter(activity).getBondedDevices()) {
            devices.add(Maps.of(new Pair("name", device.getName()), new Pair("address", device.getAddress())));
        }
        return devices;
    }

    static void close(BluetoothSocket socket) {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    static Map state(String state) {
        return Maps.of(new Pair("kind", "state"), new Pair("state", state));
    }

    public void listDevices(CallResult result) {
        result.success(devices(activity));
    }

    public void onPermissionResult(boolean granted) {
        // Taken and cleared before answering, so a repeated permission result finds null and
        // answers nothing.
        final CallResult result = pendingPermissionResult;
        pendingPermissionResult = null;
        answerPermission(activity, result, granted, "bluetooth");
    }

    // Answers the stored result of a BLUETOOTH_CONNECT request: the paired devices, or the refusal.
    static void answerPermission(Activity activity, CallResult result, boolean granted, String code) {
        if (result == null) {
            return;
        }
        if (granted) {
            result.success(devices(activity));
        } else {
            result.error(code, "Нет разрешения Bluetooth", null);
        }
    }

    public synchronized void connect(String address) throws IOException {
        disconnect();
        // Creating the socket does not connect it; the blocking connect runs on the reader thread.
        final BluetoothSocket socket = adapter(activity).getRemoteDevice(address).createRfcommSocketToServiceRecord(SERIAL_PORT);
        this.socket = socket;
        final int counter = connectionCounter.get();
        new Thread(() -> read(socket, counter)).start();
    }

    private void read(BluetoothSocket socket, int counter) {
        boolean connected = false;
        try {
            socket.connect();
            connected = true;
            sendEvent(counter, state("connected"));
            final BufferedReader reader = new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
            String line;
            // Ends on end of stream, or by IOException when disconnect() closes the socket under a
            // blocked read.
            while ((line = reader.readLine()) != null) {
                sendEvent(counter, Maps.of(new Pair("kind", "line"), new Pair("line", line)));
            }
        } catch (IOException ignored) {
        }
        close(socket);
        // A link that never connected reports failed, one that did reports disconnected; after
        // disconnect() this event carries an old counter and is dropped.
        sendEvent(counter, state(connected ? "disconnected" : "failed"));
    }

    public synchronized void disconnect() {
        // Incremented before the socket is closed, so the reader's closing event already fails the
        // counter check.
        connectionCounter.incrementAndGet();
        if (socket != null) {
            close(socket);
            socket = null;
        }
    }

    public void sendEvent(int counter, Map event) {
        mainHandler.post(() -> {
            // Compared at delivery on the main thread, so lines queued just before a disconnect
            // are dropped too.
            if (counter == connectionCounter.get()) {
                channel.send(event, null);
            }
        });
    }
}
