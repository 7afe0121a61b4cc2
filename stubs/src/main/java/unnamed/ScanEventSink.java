// Stand-in for the scanner plugin's event sink: events go to the Dart side on a message channel.
package unnamed;

import java.util.Map;

public final class ScanEventSink {
    private final MessageChannel channel;

    public ScanEventSink(MessageChannel channel) {
        this.channel = channel;
    }

    public void success(Object event) {
        channel.send(event, null);
    }

    public void sendError(String message) {
        channel.send(Map.of("name", "error", "data", message), null);
    }
}
