// Stand-in for the WebView plugin's host API of a proxy class.
package unnamed;

public final class HostApi {
    public final Registrar registrar;

    public HostApi(Registrar registrar) {
        this.registrar = registrar;
    }
}
