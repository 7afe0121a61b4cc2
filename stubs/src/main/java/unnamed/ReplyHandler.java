// Stand-in for the WebView plugin's reply to a Dart callback: turns the Dart side's answer into a CallOutcome.
package unnamed;

import java.util.List;

public final class ReplyHandler implements ReplyListener {
    // 22: WebViewClient.onReceivedClientCertRequest, 23: WebViewClient.requestLoading.
    public final int kind;
    public final ResultCallback callback;

    public ReplyHandler(int kind, ResultCallback callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public void onMessage(Object reply) {
        Object outcome = UnitValue.INSTANCE;
        if (!(reply instanceof List)) {
            String method = kind == 22 ? "onReceivedClientCertRequest" : "requestLoading";
            outcome = new FailureResult(new ChannelError("channel-error",
                    "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method + "'.", ""));
        } else if (((List) reply).size() > 1) {
            List list = (List) reply;
            outcome = new FailureResult(new ChannelError((String) list.get(0), (String) list.get(1), list.get(2)));
        }
        callback.invoke(new CallOutcome(outcome));
    }
}
