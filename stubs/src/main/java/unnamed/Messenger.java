// Stand-in for the Flutter engine's binary messenger, with both sides in one process: the platform side
// registers one handler per channel name, and the Dart side (the README's example, the tests) calls them
// and sets its own handlers for what the platform sends. Handlers, replies and events run on the main thread.
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Messenger {
    private final Map<String, Object> handlers = new ConcurrentHashMap<>();
    private final Map<String, MessageCallHandler> dartHandlers = new ConcurrentHashMap<>();
    private final Handler main = new Handler(Looper.getMainLooper());

    public void setHandler(String channel, Object handler) {
        if (handler == null) {
            handlers.remove(channel);
        } else {
            handlers.put(channel, handler);
        }
    }

    public void setDartHandler(String channel, MessageCallHandler handler) {
        if (handler == null) {
            dartHandlers.remove(channel);
        } else {
            dartHandlers.put(channel, handler);
        }
    }

    // Platform to Dart.
    public void send(String channel, Object message, ReplyListener reply) {
        deliver(dartHandlers.get(channel), message, reply);
    }

    // Dart to platform, on a message channel.
    public void sendMessage(String channel, Object message, ReplyListener reply) {
        deliver((MessageCallHandler) handlers.get(channel), message, reply);
    }

    // No handler answers null, as the engine does when nothing listens.
    private void deliver(MessageCallHandler handler, Object message, ReplyListener reply) {
        main.post(() -> {
            if (handler != null) {
                handler.onMethodCall(message, answer -> post(reply, answer));
            } else {
                post(reply, null);
            }
        });
    }

    // Dart to platform, on a method channel; no handler is not-implemented, a thrown exception an "error".
    public void invokeMethod(String channel, String method, Object arguments, CallResult dart) {
        CallResult onMain = new CallResult() {
            public void success(Object value) {
                main.post(() -> dart.success(value));
            }

            public void error(String code, String message, Object details) {
                main.post(() -> dart.error(code, message, details));
            }

            public void notImplemented() {
                main.post(dart::notImplemented);
            }
        };
        main.post(() -> {
            CallHandler handler = (CallHandler) handlers.get(channel);
            try {
                if (handler == null) {
                    onMain.notImplemented();
                } else {
                    handler.handleMethodCall(new ChannelCall(method, arguments), onMain);
                }
            } catch (Exception e) {
                onMain.error("error", e.getMessage(), null);
            }
        });
    }

    private void post(ReplyListener reply, Object answer) {
        if (reply != null) {
            main.post(() -> reply.onMessage(answer));
        }
    }
}
