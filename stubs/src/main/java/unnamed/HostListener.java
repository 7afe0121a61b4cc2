// Stand-in for the WebView plugin's WebChromeClient created from Dart.
package unnamed;

public final class HostListener {
    public final HostApi api;

    public HostListener(HostApi api) {
        this.api = api;
    }
}
