// Stand-in for the WebView plugin's instance identifier.
package unnamed;

public final class ReferenceId {
    public final long identifier;

    public ReferenceId(long identifier) {
        this.identifier = identifier;
    }
}
