/*
 * Routes many unrelated callback interfaces through one class. Each instance holds an integer kind
 * and a payload object, both fixed at construction. Every interface method casts the payload, and
 * sometimes its argument, to the type its branch expects. Methods that switch on kind pick one of
 * several behaviours, and the rest assume one payload type whatever the kind. The branches cover
 * player event delivery, camera shutdown futures, platform-channel method calls for Bluetooth,
 * local network and document storage, and location results.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.Settings;
import android.util.Log;

import com.google.common.collect.ImmutableList;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.MoreExecutors;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Shared callback implementation; {@code kind} selects which behaviour a callback runs
 * and {@code payload} holds the object it works on.
 */
public final class CallDispatcher implements CompleterResolver, BatchFactory, CallHandler, UpdateDispatcher, FrameIndexer, EventForwarder, CompletionListener, FailureListener, ValueReceiver, ReplyCallback, ForwardTarget {
    /**
     * Selects the branch in the switching methods. The values named here are 0, 3, 6, 7, 8 to 11,
     * 13 to 17, 20 and 25, and any other value falls to that method's default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the chosen branch casts it to, or that branch throws
     * ClassCastException.
     */
    public final Object payload;

    /**
     * Builds a kind-10 instance for a load event. Only the LoadData is kept, and dispatchUpdate's
     * case 10 later copies its dataType onto a PlaybackStatsTracker; the other arguments are not
     * stored.
     */
    public CallDispatcher(PlaybackEventTime eventTime, LoadInfo loadInfo, LoadData loadData, IOException error, boolean wasCanceled) {
        this.kind = 10;
        this.payload = loadData;
    }

    /**
     * Handles the reply to a request to drop a strong reference on the Dart side, and the
     * payload's identifier is read only for the log line. A List reply with more than one element
     * is read as code, message and details and logged as a failure. A List of zero or one element
     * returns without logging. Any non-List reply means the channel could not be reached, and it
     * is logged with a channel-error code.
     */
    @Override
    public void handleRemoveStrongReference(final Object reply) {
        final long identifier = ((ReferenceId) this.payload).identifier;
        if (reply instanceof List) {
            final List list = (List) reply;
            if (list.size() > 1) {
                final Object codeValue = list.get(0);
                codeValue.getClass();
                final String code = (String) codeValue;
                final Object messageValue = list.get(1);
                messageValue.getClass();
                final String message = (String) messageValue;
                // The details element is cast without a null check, so it may be null.
                final String details = (String) list.get(2);
                final ChannelError channelError = new ChannelError(code, message, details);
                new FailureResult(channelError);
                Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
            }
            return;
        }
        final ChannelError channelError = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.PigeonInternalInstanceManager.removeStrongReference'.", "");
        new FailureResult(channelError);
        Log.e("PigeonProxyApiRegistrar", "Failed to remove Dart strong reference with identifier: " + identifier);
    }

    @Override
    public void deliverLocation(final Object value) {
        // Kind 25 reads the value as a settings response that has arrived and restarts updates
        // with the updater's stored request, without looking at the response's content. Every
        // other kind passes the value as a Location to the payload's position callback.
        switch (this.kind) {
            case 25: {
                final SettingsResponse response = (SettingsResponse) value;
                final LocationUpdater updater = (LocationUpdater) this.payload;
                updater.requestUpdates(updater.request);
                return;
            }
            default: {
                ((PositionCallback) this.payload).onPosition((Location) value);
            }
        }
    }

    @Override
    public void dispatchUpdate(final Object target) {
        // The listener arrives as the argument and the event as the payload, so one instance can
        // be applied to any number of listeners. Kinds 13 to 17 and the default call a
        // PlayerListener method. Kinds 8 to 11 update a PlaybackStatsTracker. Any kind not listed,
        // 12 included, reaches the default, which treats the payload as a cue list.
        switch (this.kind) {
            default: {
                ((PlayerListener) target).onCuesChanged((List) this.payload);
                return;
            }
            case 17: {
                ((PlayerListener) target).onSettingsChanged((PlaybackSettings) this.payload);
                return;
            }
            // Reads the state from the held player when the event is dispatched, not when the
            // instance was built, so listeners see the state current at delivery.
            case 16: {
                ((PlayerListener) target).onStateChanged(((PlayerHolder) this.payload).player.state);
                return;
            }
            case 15: {
                ((PlayerListener) target).onTracksChanged((TrackGroupsInfo) this.payload);
                return;
            }
            case 14: {
                ((PlayerListener) target).onAttributesChanged((AudioAttributesInfo) this.payload);
                return;
            }
            case 13: {
                ((PlayerListener) target).onStateChanged((PlayerState) this.payload);
                return;
            }
            // getClass() only throws if the target is null; nothing on the tracker changes.
            case 11: {
                ((PlaybackStatsTracker) target).getClass();
                return;
            }
            case 10: {
                final PlaybackStatsTracker tracker = (PlaybackStatsTracker) target;
                final LoadData loadData = (LoadData) this.payload;
                // Overwrites the previous value, so the tracker keeps the data type of the most
                // recent load only.
                tracker.loadDataType = loadData.dataType;
                return;
            }
            case 9: {
                final PlaybackStatsTracker tracker = (PlaybackStatsTracker) target;
                final DecoderCounts counts = (DecoderCounts) this.payload;
                // Counts accumulate across events. For example, totals of 5 dropped and 100
                // rendered plus counts of 2 and 30 become 7 and 130.
                tracker.droppedFrameTotal += counts.droppedFrames;
                tracker.renderedFrameTotal += counts.renderedFrames;
                return;
            }
            case 8: {
                ((PlaybackStatsTracker) target).playbackParams = (PlaybackParams) this.payload;
                return;
            }
        }
    }

    @Override
    public ImmutableList createBatch(final int rendererIndex, final TrackGroupInfo group, final int[] supports) {
        final SelectionParams params = (SelectionParams) this.payload;
        final ImmutableList.Builder builder = ImmutableList.builder();
        for (int index = 0; index < group.length; ++index) {
            builder.add(new TrackInfo(rendererIndex, group, index, params, supports[index]));
        }
        return builder.build();
    }

    @Override
    public void forwardEvent(final long timeUs, final ByteReader reader) {
        // Hands the timestamped reader to CaptionUtil.consume with the output list held by the
        // payload's SeiReader.
        CaptionUtil.consume(timeUs, reader, ((SeiReader) this.payload).outputs);
    }

    @Override
    public void forward(final Packet packet) {
        ((ForwardTarget) this.payload).forward(packet);
    }

    @Override
    public Object handleShutdown(final FutureCompleter completer) {
        switch (this.kind) {
            default: {
                final CameraSystem system = (CameraSystem) this.payload;
                // Teardown runs in this order: the init handler first, then the rotation monitor,
                // then the camera registry.
                system.initHandler.shutdown();
                // getValue on a lazy that is not yet initialized would create the monitor, so the
                // check keeps shutdown from building one only to disable it.
                if (system.rotationMonitorLazy.isInitialized()) {
                    final RotationMonitor monitor = (RotationMonitor) system.rotationMonitorLazy.getValue();
                    // Disabling, clearing listeners and resetting the rotation all happen under
                    // monitor.lock, so other holders of that lock see them as one step.
                    synchronized (monitor.lock) {
                        monitor.orientationListener.disable();
                        monitor.listeners.clear();
                        monitor.lastRotation = -1;
                    }
                }
                final CameraRegistry registry = system.cameraRegistry;
                ListenableFuture deinit;
                synchronized (registry.lock) {
                    // With no cameras, an existing deinit future is reused, or else an
                    // already-completed one is made, so the shutdown listener below still fires.
                    if (registry.cameras.isEmpty()) {
                        deinit = registry.deinitFuture;
                        if (deinit == null) {
                            deinit = Futures.immediateFuture(null);
                        }
                    }
                    else {
                        deinit = registry.deinitFuture;
                        if (deinit == null) {
                            // A kind-3 instance gives the adapter a completer for a new deinit
                            // future. The future is stored in the registry, so later shutdowns
                            // reuse it while it is set.
                            deinit = FutureAdapters.getFuture(new CallDispatcher(3, registry));
                            registry.deinitFuture = deinit;
                        }
                        // Cameras are marked as releasing before their release starts, and the map
                        // is cleared afterwards, all under registry.lock. Each release listener
                        // uses the direct executor, so it runs on whichever thread completes that
                        // release.
                        registry.releasingCameras.addAll(registry.cameras.values());
                        for (final CameraInstance camera : registry.cameras.values()) {
                            camera.release().addListener(new PostRunnable(14, registry, camera), MoreExecutors.directExecutor());
                        }
                        registry.cameras.clear();
                    }
                }
                // Once deinit completes, a task on the system's executor receives the outer
                // completer.
                deinit.addListener(new PostRunnable(16, system, completer), system.executor);
                return "CameraX shutdownInternal";
            }
            case 3: {
                final CameraRegistry registry = (CameraRegistry) this.payload;
                synchronized (registry.lock) {
                    // Kind 3 only records the completer under the registry lock. The deinit future
                    // stays pending until this stored completer is completed.
                    registry.deinitCompleter = completer;
                }
                return "CameraRepository-deinit";
            }
            case 0: {
                ((CoroutineJob) this.payload).invokeOnCompletion(new CompletionCallback(1, completer));
                return "Job.asListenableFuture";
            }
        }
    }

    @Override
    public long clampFrame(final long timeUs) {
        final StreamInfo info = (StreamInfo) this.payload;
        return MathUtil.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L);
    }

    @Override
    public void handleMethodCall(final ChannelCall call, final CallResult result) throws IOException {
        switch (this.kind) {
            case 20: {
                final BluetoothReceiver receiver = (BluetoothReceiver) this.payload;
                final Activity activity = receiver.activity;
                // throw null raises NullPointerException outside the try, so a null call reaches
                // the caller instead of becoming a channel error.
                if (call == null) {
                    throw null;
                }
                try {
                    final String method = call.method;
                    if (method != null) {
                        switch (method) {
                            case "settings": {
                                activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                result.success(null);
                                return;
                            }
                            case "devices": {
                                // Before API level S there is no BLUETOOTH_CONNECT runtime
                                // permission to check, so devices are listed at once. Otherwise
                                // listing waits for the grant.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                    receiver.listDevices(result);
                                    return;
                                }
                                // Only one permission request may be pending. A second call gets a
                                // busy error while the first result is still held.
                                if (receiver.pendingPermissionResult != null) {
                                    result.error("busy", "Запрос разрешения уже открыт", null);
                                    return;
                                }
                                // The result is kept so the permission outcome can answer it
                                // later, and no reply is sent here.
                                receiver.pendingPermissionResult = result;
                                activity.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, receiver.permissionRequestCode);
                                return;
                            }
                            case "disconnect": {
                                receiver.disconnect();
                                final Map event = Maps.of(new Pair("kind", "state"), new Pair("state", "disconnected"));
                                // The disconnected-state event is tagged with the connection
                                // counter's current value.
                                receiver.sendEvent(receiver.connectionCounter.get(), event);
                                result.success(null);
                                return;
                            }
                            case "connect": {
                                final String address = (String) call.argument("address");
                                if (address == null) {
                                    // Thrown inside the try, so it turns into a "bluetooth" error
                                    // with this message.
                                    throw new IllegalStateException("Не выбран приёмник");
                                }
                                receiver.connect(address);
                                result.success(null);
                                return;
                            }
                            default:
                                break;
                        }
                    }
                    // Reached for a null method name or any name not matched above.
                    result.notImplemented();
                }
                catch (Exception e) {
                    final String message = e.getMessage();
                    result.error("bluetooth", message == null ? "Ошибка Bluetooth" : message, null);
                }
                return;
            }
            case 7: {
                final CrewWifi wifi = (CrewWifi) this.payload;
                final Activity activity = wifi.activity;
                if (call == null) {
                    throw null;
                }
                try {
                    final String method = call.method;
                    if (method != null) {
                        switch (method) {
                            case "settings": {
                                activity.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                                result.success(null);
                                return;
                            }
                            case "publish": {
                                // Only the port is required. A missing name falls back to a fixed
                                // default, and a missing keyId becomes the empty string.
                                final Integer port = (Integer) call.argument("port");
                                if (port == null) {
                                    throw new IllegalStateException("Нет порта");
                                }
                                final String nameArgument = (String) call.argument("name");
                                String name;
                                if (nameArgument == null) {
                                    name = "ProPilot";
                                }
                                else {
                                    name = nameArgument;
                                }
                                final String keyIdArgument = (String) call.argument("keyId");
                                String keyId;
                                if (keyIdArgument == null) {
                                    keyId = "";
                                }
                                else {
                                    keyId = keyIdArgument;
                                }
                                // publish receives the result and answers it itself, so no reply
                                // is sent here.
                                wifi.publish(port, name, keyId, result);
                                return;
                            }
                            case "stop": {
                                wifi.stop();
                                result.success(null);
                                return;
                            }
                            case "discover": {
                                wifi.discover(result);
                                return;
                            }
                            case "name": {
                                // Prefers the device name from global settings and falls back to
                                // Build.MODEL when it is unset. StringUtils.take with 70 is
                                // applied before the reply.
                                final String deviceName = Settings.Global.getString(activity.getContentResolver(), Settings.Global.DEVICE_NAME);
                                String model;
                                if (deviceName == null) {
                                    model = Build.MODEL;
                                }
                                else {
                                    model = deviceName;
                                }
                                model.getClass();
                                result.success(StringUtils.take(70, model));
                                return;
                            }
                            default:
                                break;
                        }
                    }
                    result.notImplemented();
                }
                catch (Exception e) {
                    final String message = e.getMessage();
                    result.error("crew_wifi", message == null ? "Ошибка локальной сети" : message, null);
                }
                return;
            }
            case 6: {
                final CrewBluetooth bluetooth = (CrewBluetooth) this.payload;
                final ConcurrentHashMap pendingSockets = bluetooth.pendingSockets;
                final AtomicInteger sessionCounter = bluetooth.sessionCounter;
                final Activity activity = bluetooth.activity;
                if (call == null) {
                    throw null;
                }
                try {
                    final String method = call.method;
                    if (method != null) {
                        switch (method) {
                            case "send": {
                                final String data = (String) call.argument("data");
                                if (data == null) {
                                    throw new IllegalStateException("Нет данных");
                                }
                                // Size is checked on UTF-8 bytes, not on characters. For example,
                                // 10 Cyrillic letters encode to 20 bytes. An empty string, 0
                                // bytes, is rejected with the same message as an oversized one.
                                final byte[] bytes = data.getBytes(StandardCharsets.UTF_8);
                                if (bytes.length < 1 || bytes.length > bluetooth.maxPacketSize) {
                                    throw new IllegalArgumentException("Слишком большой пакет обмена");
                                }
                                final String address = (String) call.argument("address");
                                final ConcurrentHashMap connections = bluetooth.connections;
                                final List peers;
                                // With an address, the data goes only to that peer, and the call
                                // fails if the peer is not connected. Without one, the data goes
                                // to a copy of the current connections, so peers joining during
                                // the send are not included.
                                if (address != null) {
                                    final PeerLink peer = (PeerLink) connections.get(address);
                                    if (peer == null) {
                                        throw new IllegalStateException("Устройство отключено");
                                    }
                                    peers = Collections.singletonList(peer);
                                }
                                else {
                                    peers = new ArrayList<>(connections.values());
                                }
                                // The session is read once, so every send task gets the same value
                                // even if the counter changes meanwhile.
                                final int session = sessionCounter.get();
                                // remaining starts at the peer count and failed at false. All send
                                // tasks share both along with result.
                                final AtomicInteger remaining = new AtomicInteger(peers.size());
                                final AtomicBoolean failed = new AtomicBoolean(false);
                                // With no peers, no task would ever answer, so success is sent
                                // here and the loop below does nothing.
                                if (peers.isEmpty()) {
                                    result.success(null);
                                }
                                final Iterator iterator = peers.iterator();
                                while (iterator.hasNext()) {
                                    final PeerLink peer = (PeerLink) iterator.next();
                                    try {
                                        // Each peer's own executor runs its send task.
                                        peer.executor.execute(new SendTask(peer, bytes, remaining, failed, bluetooth, session, result));
                                    }
                                    catch (Exception e) {
                                        // only the first failure is reported to the caller
                                        if (failed.compareAndSet(false, true)) {
                                            // The error reply is posted to mainHandler, so it is
                                            // sent from that handler's thread.
                                            bluetooth.mainHandler.post(new ErrorTask(result, e, 0));
                                        }
                                    }
                                }
                                return;
                            }
                            case "stop": {
                                bluetooth.stop();
                                result.success(null);
                                return;
                            }
                            case "settings": {
                                activity.startActivity(new Intent(Settings.ACTION_BLUETOOTH_SETTINGS));
                                result.success(null);
                                return;
                            }
                            case "devices": {
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || activity.checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                                    bluetooth.listDevices(result);
                                    return;
                                }
                                if (bluetooth.pendingPermissionResult != null) {
                                    // Unlike the receiver handler, a repeated request throws, so
                                    // the caller gets a crew_bluetooth error.
                                    throw new IllegalStateException("Разрешение уже запрашивается");
                                }
                                bluetooth.pendingPermissionResult = result;
                                activity.requestPermissions(new String[]{Manifest.permission.BLUETOOTH_CONNECT}, bluetooth.permissionRequestCode);
                                return;
                            }
                            case "accept": {
                                final String address = (String) call.argument("address");
                                if (address == null) {
                                    throw new IllegalStateException("Нет устройства");
                                }
                                // remove takes the socket out of the map, so a pending connection
                                // can be accepted only once. A missing entry gives the
                                // expired-request error.
                                final BluetoothSocket socket = (BluetoothSocket) pendingSockets.remove(address);
                                if (socket == null) {
                                    throw new IllegalStateException("Запрос подключения истёк");
                                }
                                bluetooth.acceptSocket(socket, sessionCounter.get());
                                result.success(null);
                                return;
                            }
                            case "reject": {
                                final Object address = call.argument("address");
                                // An unknown address closes nothing and still succeeds. A null
                                // address makes ConcurrentHashMap.remove throw
                                // NullPointerException, which becomes a crew_bluetooth error, as
                                // does an IOException from close.
                                final BluetoothSocket socket = (BluetoothSocket) pendingSockets.remove(address);
                                if (socket != null) {
                                    socket.close();
                                }
                                result.success(null);
                                return;
                            }
                            case "host": {
                                bluetooth.host();
                                result.success(null);
                                return;
                            }
                            case "join": {
                                final String address = (String) call.argument("address");
                                if (address == null) {
                                    throw new IllegalStateException("Выберите устройство");
                                }
                                bluetooth.join(address);
                                result.success(null);
                                return;
                            }
                            default:
                                break;
                        }
                    }
                    result.notImplemented();
                }
                catch (Exception e) {
                    final String message = e.getMessage();
                    result.error("crew_bluetooth", message == null ? "Ошибка Bluetooth" : message, null);
                }
                return;
            }
            default: {
                // This branch has no surrounding catch, so exceptions such as an IOException from
                // closing a descriptor propagate out of this method.
                final DocumentStorage storage = (DocumentStorage) this.payload;
                if (call == null) {
                    throw null;
                }
                final String method = call.method;
                if (method != null) {
                    // Switches on the name's hash code and confirms with equals, so a different
                    // name that shares a hash falls through to notImplemented.
                    switch (method.hashCode()) {
                        case 3440673: {
                            if (method.equals("pick")) {
                                // Only one picker may be open at a time.
                                if (storage.pendingPickResult != null) {
                                    result.error("picker_busy", "Выбор файла уже открыт", null);
                                    return;
                                }
                                // The result is stored before the activity starts so the activity
                                // result can answer it. It is cleared if launching fails, so later
                                // picks are not blocked.
                                storage.pendingPickResult = result;
                                try {
                                    final Activity activity = storage.activity;
                                    final Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    intent.addCategory(Intent.CATEGORY_OPENABLE);
                                    intent.setType("*/*");
                                    // Asks for read access to the chosen document in a form that
                                    // can be kept across restarts.
                                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
                                    activity.startActivityForResult(intent, storage.pickRequestCode);
                                    return;
                                }
                                catch (Exception e) {
                                    storage.pendingPickResult = null;
                                    result.error("picker_unavailable", e.getMessage(), null);
                                    return;
                                }
                            }
                            break;
                        }
                        case 1930037536: {
                            if (method.equals("removableStorage")) {
                                // The work runs through storage.runAsync, which is handed the
                                // result to answer.
                                storage.runAsync(result, new StorageTask(8, storage));
                                return;
                            }
                            break;
                        }
                        case -1268784659: {
                            if (method.equals("forget")) {
                                try {
                                    // Any exception, including one from parsing the uri, is
                                    // swallowed. Success is sent whether or not the grant was
                                    // released.
                                    storage.activity.getContentResolver().releasePersistableUriPermission(DocumentStorage.parseUri((String) call.argument("uri")), Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                }
                                catch (Exception e) {
                                    // failures to release the permission are ignored
                                }
                                result.success(null);
                                return;
                            }
                            break;
                        }
                        case 94756344: {
                            if (method.equals("close")) {
                                final String token = (String) call.argument("token");
                                // Removing and closing happen under descriptorLock, so they are
                                // one step relative to other code holding that lock. A null or
                                // unknown token still returns success.
                                synchronized (storage.descriptorLock) {
                                    if (token != null) {
                                        final ParcelFileDescriptor descriptor = storage.openDescriptors.remove(token);
                                        if (descriptor != null) {
                                            descriptor.close();
                                        }
                                    }
                                }
                                result.success(null);
                                return;
                            }
                            break;
                        }
                        case 3417674: {
                            if (method.equals("open")) {
                                // The task receives the call itself so it can read the call's
                                // arguments when it runs.
                                storage.runAsync(result, new OpenTask(5, storage, call));
                                return;
                            }
                            break;
                        }
                        case -2080531678: {
                            if (method.equals("availableBytes")) {
                                // As with open, the task gets the call to read its arguments.
                                storage.runAsync(result, new StorageTask(9, call));
                                return;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                }
                result.notImplemented();
            }
        }
    }

    @Override
    public void onComplete(final WorkTask outcome) {
        final CallResult result = ((PendingCall) this.payload).result;
        if (!outcome.isSuccessful()) {
            final ErrorCode errorCode = ErrorCode.locationServicesDisabled;
            result.error(errorCode.toString(), errorCode.description(), null);
            return;
        }
        final SettingsResponse response = (SettingsResponse) outcome.getResult();
        if (response != null) {
            final SettingsStates states = response.settingsResult.states;
            final boolean gps = states != null && states.gpsUsable;
            final boolean network = states != null && states.networkUsable;
            result.success(gps || network);
            return;
        }
        final ErrorCode errorCode = ErrorCode.locationServicesDisabled;
        result.error(errorCode.toString(), errorCode.description(), null);
    }

    @Override
    public void onFailure(final Exception ex) {
        Log.e("Geolocator", "Error trying to get last the last known GPS location");
        ((PositionCallback) this.payload).onError(ErrorCode.errorWhileAcquiringPosition);
    }

    /**
     * General constructor; kind must match the payload type that the intended method's branch
     * casts to.
     */
    public CallDispatcher(final int kind, final Object payload) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * The event time is not stored, and kind and payload are taken as given.
     */
    public CallDispatcher(final PlaybackEventTime eventTime, final Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    /**
     * Always builds kind 11. dispatchUpdate's case 11 only null-checks its target, so the time
     * argument is not stored.
     */
    public CallDispatcher(final PlaybackEventTime eventTime, final Object payload, final long timeMs) {
        this.kind = 11;
        this.payload = payload;
    }
}
