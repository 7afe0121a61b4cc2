// Stand-in for the scanner plugin's delayed tasks; kind 0 ends the busy window of NORMAL speed.
package unnamed;

public final class ScannerTask implements Runnable {
    public final int kind;
    public final Object target;

    public ScannerTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 0) {
            ((ScannerPlugin) target).isBusy = false;
        }
    }
}
