// Stand-in for the WebView plugin's SslError host API.
package unnamed;

public final class SslErrorApi {
    public final Registrar registrar;

    public SslErrorApi(Registrar registrar) {
        this.registrar = registrar;
    }
}
