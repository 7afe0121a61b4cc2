// Stand-in for the scanner plugin's zoom suggestion target.
package unnamed;

public final class ZoomHandler {
    public final ScannerPlugin scannerPlugin;

    public ZoomHandler(ScannerPlugin scannerPlugin) {
        this.scannerPlugin = scannerPlugin;
    }
}
