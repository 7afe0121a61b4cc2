// Stand-in for the scanner plugin's error callback: answers a method call with the error.
package unnamed;

public final class ErrorSink {
    private final CallResult result;

    public ErrorSink(CallResult result) {
        this.result = result;
    }

    public void error(String message) {
        result.error("scanner_error", message, null);
    }
}
