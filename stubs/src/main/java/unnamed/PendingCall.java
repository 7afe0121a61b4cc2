// Stand-in for the location plugin's pending method call: the result that its check answers.
package unnamed;

public final class PendingCall {
    public final CallResult result;

    public PendingCall(CallResult result) {
        this.result = result;
    }
}
