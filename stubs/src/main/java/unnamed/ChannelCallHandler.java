// Stand-in for Flutter's MethodCallHandler in the form some plugins implement it.
package unnamed;

public interface ChannelCallHandler extends CallHandler {
    void onMethodCall(ChannelCall call, CallResult result);

    @Override
    default void handleMethodCall(ChannelCall call, CallResult result) {
        onMethodCall(call, result);
    }
}
