// Stand-in for Kotlin's Result as the WebView plugin hands it to its callbacks: a value or a FailureResult.
package unnamed;

public final class CallOutcome {
    public final Object value;

    public CallOutcome(Object value) {
        this.value = value;
    }
}
