// Stand-in for the WebView plugin's WebViewClient API, which sends the client's callbacks to Dart.
package unnamed;

public final class ClientApi {
    public final Registrar registrar;

    public ClientApi(Registrar registrar) {
        this.registrar = registrar;
    }
}
