// Stand-in for Kotlin's Function1, as the WebView plugin's callbacks use it.
package unnamed;

public interface ResultCallback {
    Object invoke(Object value);
}
