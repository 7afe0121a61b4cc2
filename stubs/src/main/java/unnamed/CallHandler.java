// Stand-in for Flutter's MethodChannel.MethodCallHandler.
package unnamed;

import java.io.IOException;

public interface CallHandler {
    void handleMethodCall(ChannelCall call, CallResult result) throws IOException;
}
