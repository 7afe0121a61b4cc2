// Stand-in for the WebView plugin's WebViewClient that forwards to its API.
package unnamed;

public final class ClientProxy {
    public final ClientApi api;

    public ClientProxy(ClientApi api) {
        this.api = api;
    }
}
