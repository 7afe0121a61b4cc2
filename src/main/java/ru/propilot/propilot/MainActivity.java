/*
 * Creates each plugin in onCreate and attaches it to its own named MessageChannel on the single
 * messenger, every channel but pdf through a CallDispatcher or CallbackDispatcher built with the
 * plugin and an int. The receiver, crew and storage fields are kept because later system callbacks
 * route to them: a permission result goes by request code to the Bluetooth receiver or the crew
 * link, an activity result to the document store. Those callbacks assume onCreate ran first, since
 * the fields are null before it.
 */
package ru.propilot.propilot;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import unnamed.BluetoothReceiver;
import unnamed.CallDispatcher;
import unnamed.CallbackDispatcher;
import unnamed.CrewBluetooth;
import unnamed.CrewWifi;
import unnamed.DocumentStorage;
import unnamed.Host;
import unnamed.MessageChannel;
import unnamed.Messenger;
import unnamed.NavigationPlugin;
import unnamed.ToneAudioPlayer;

/**
 * Creates the app's plugins and registers each one's handler on its channel of the
 * engine's messenger, and hands permission and activity results to the plugin that asked.
 */
public class MainActivity extends Activity {
    /**
     * Public so a caller outside the activity, such as the example test, can invoke channel
     * methods.
     */
    public final Messenger messenger = new Messenger();
    private BluetoothReceiver receiver;
    private CrewBluetooth crew;
    private DocumentStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bluetooth and crew_bluetooth channels are made before their plugins because each
        // plugin also sends events on the same channel it handles.
        MessageChannel bluetooth = channel("bluetooth");
        receiver = new BluetoothReceiver(this, bluetooth);
        bluetooth.setHandler(new CallDispatcher(20, receiver));
        channel("crew_wifi").setHandler(new CallDispatcher(7, new CrewWifi(this)));
        MessageChannel crewChannel = channel("crew_bluetooth");
        crew = new CrewBluetooth(this, crewChannel);
        crewChannel.setHandler(new CallDispatcher(6, crew));
        storage = new DocumentStorage(this);
        channel("document_storage").setHandler(new CallDispatcher(0, storage));
        channel("pdf").setHandler(new Host(this));
        channel("morse_tone").setHandler(new CallbackDispatcher(10, new ToneAudioPlayer(this)));
        channel("navigation").setHandler(new CallbackDispatcher(0, new NavigationPlugin(this)));
    }

    private MessageChannel channel(String name) {
        return new MessageChannel(messenger, name, null, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the first grant counts; an empty array, as when the request is interrupted, counts
        // as refused.
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        if (requestCode == receiver.permissionRequestCode) {
            receiver.onPermissionResult(granted);
        } else if (requestCode == crew.permissionRequestCode) {
            crew.onPermissionResult(granted);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == storage.pickRequestCode) {
            storage.onPickResult(resultCode, data);
        }
    }
}
