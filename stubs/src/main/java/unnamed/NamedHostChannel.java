// Stand-in for the WebView plugin's JavaScriptChannel created from Dart.
package unnamed;

public final class NamedHostChannel {
    public final String channelName;
    public final HostApi api;

    public NamedHostChannel(String channelName, HostApi api) {
        this.channelName = channelName;
        this.api = api;
    }
}
