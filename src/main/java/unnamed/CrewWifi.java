/*
 * publish() replaces any earlier registration with one DNS-SD service carrying a keyId attribute
 * and answers with the registered name; discover() replaces any earlier search with a Search
 * object that is both the discovery listener and the delayed end-of-window task. A Search queues
 * found services, resolves them one at a time into maps of name, host, port and keyId, and at the
 * end of the window answers with the maps it has. The failure handlers and the window end change
 * the registration and search fields on the main thread, and only while those fields still hold
 * their own listener.
 */
package unnamed;

import android.app.Activity;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

// Publishes this device to the crew on the local network (NsdManager) and finds the crew's services.
// NsdManager calls listeners off the main thread; answers go through the main thread.
public final class CrewWifi {
    static final String SERVICE_TYPE = "_propilot._tcp";
    static final long DISCOVERY_MILLIS = 3000;

    public final Activity activity;
    private final NsdManager nsd;
    private final Handler main = new Handler(Looper.getMainLooper());
    private NsdManager.RegistrationListener registration;
    private Search search;

    public CrewWifi(Activity activity) {
        this.activity = activity;
        this.nsd = activity.getSystemService(NsdManager.class);
    }

    public void publish(int port, String name, String keyId, CallResult result) {
        // Only one registration is kept; the earlier one is unregistered before the new listener
        // takes its place.
        stopPublishing();
        final NsdServiceInfo info = new NsdServiceInfo();
        info.setServiceName(name);
        info.setServiceType(SERVICE_TYPE);
        info.setPort(port);
        // Stored as a TXT attribute; discover reads it back as bytes and decodes it as UTF-8.
        info.setAttribute("keyId", keyId);
        registration = new NsdManager.RegistrationListener() {
            public void onServiceRegistered(NsdServiceInfo registered) {
                // the name actually used (a clash renames it)
                activity.runOnUiThread(() -> result.success(registered.getServiceName()));
            }

            public void onRegistrationFailed(NsdServiceInfo failed, int errorCode) {
                activity.runOnUiThread(() -> {
                    // A newer publish() may have replaced the field, so it is cleared only if it
                    // still holds this listener.
                    registration = registration == this ? null : registration;
                    result.error("crew_wifi", "Не удалось опубликовать сервис (" + errorCode + ")", null);
                });
            }

            public void onServiceUnregistered(NsdServiceInfo unregistered) {}
            public void onUnregistrationFailed(NsdServiceInfo failed, int errorCode) {}
        };
        nsd.registerService(info, NsdManager.PROTOCOL_DNS_SD, registration);
    }

    public void stop() {
        stopPublishing();
        stopSearch();
    }

    // Looks for the crew's services for a fixed window, then answers those resolved by then.
    public void discover(CallResult result) {
        // A replaced search keeps its delayed run, so its caller still gets the services found
        // before it was stopped.
        stopSearch();
        search = new Search(result);
        nsd.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, search);
        main.postDelayed(search, DISCOVERY_MILLIS);
    }

    private void stopPublishing() {
        if (registration != null) {
            nsd.unregisterService(registration);
            registration = null;
        }
    }

    private void stopSearch() {
        if (search != null) {
            nsd.stopServiceDiscovery(search);
            search = null;
        }
    }

    private final class Search implements NsdManager.DiscoveryListener, Runnable {
        private final CallResult result;
        /**
         * Synchronized because resolve callbacks add to it off the main thread while run() copies
         * it on the main thread.
         */
        private final List<Object> found = Collections.synchronizedList(new ArrayList<>());
        private final ArrayDeque<NsdServiceInfo> unresolved = new ArrayDeque<>();
        private boolean resolving;

        Search(CallResult result) {
            this.result = result;
        }

        // The end of the discovery window.
        public void run() {
            if (search == this) {
                stopSearch();
            }
            // A copy, so services resolved after the window cannot change the answer; services
            // still queued are left out.
            result.success(new ArrayList<>(found));
        }

        public synchronized void onServiceFound(NsdServiceInfo service) {
            unresolved.add(service);
            if (!resolving) {
                resolveNext();
            }
        }

        // Before Android 14 NsdManager resolves one service at a time: the next starts when one ends.
        private synchronized void resolveNext() {
            final NsdServiceInfo service = unresolved.poll();
            // False once the queue is empty, so the next onServiceFound starts resolving again.
            resolving = service != null;
            if (service == null) {
                return;
            }
            nsd.resolveService(service, new NsdManager.ResolveListener() {
                public void onServiceResolved(NsdServiceInfo info) {
                    // A missing keyId gives null, as does a missing host.
                    final byte[] keyId = info.getAttributes().get("keyId");
                    found.add(Maps.of(new Pair("name", info.getServiceName()),
                            new Pair("host", info.getHost() == null ? null : info.getHost().getHostAddress()),
                            new Pair("port", info.getPort()),
                            new Pair("keyId", keyId == null ? null : new String(keyId, StandardCharsets.UTF_8))));
                    resolveNext();
                }

                public void onResolveFailed(NsdServiceInfo info, int errorCode) {
                    // A failed resolve is skipped so the queue keeps moving.
                    resolveNext();
                }
            });
        }

        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            activity.runOnUiThread(() -> {
                // Removing the pending window end keeps the call from also being answered with
                // success after this error.
                main.removeCallbacks(this);
                search = search == this ? null : search;
                result.error("crew_wifi", "Не удалось начать поиск (" + errorCode + ")", null);
            });
        }

        public void onDiscoveryStarted(String serviceType) {}
        public void onServiceLost(NsdServiceInfo service) {}
        public void onDiscoveryStopped(String serviceType) {}
        public void onStopDiscoveryFailed(String serviceType, int errorCode) {}
    }
}
