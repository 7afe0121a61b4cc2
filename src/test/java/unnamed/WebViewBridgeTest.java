/*
 * Tests the WebView host and Dart API glue over an in-process Messenger. dart registers a
 * Dart-side handler that records each message and replies with a fixed answer. send pushes a
 * message through a MessageChannel and then idles the main looper so replies arrive. The cases
 * check host calls that add instances, per-type SslError handling, how Dart replies become
 * outcomes, proxy callbacks that stop once the proxy leaves the instance manager, logging of
 * failed reference removal, and key-event replies.
 */
package unnamed;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.http.SslCertificate;
import android.net.http.SslError;
import java.util.*;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    final Messenger messenger = new Messenger();
    final Registrar registrar = new Registrar(messenger);
    final List<Object> received = new ArrayList<>();

    // The Dart side of a channel: keeps each message and answers it.
    void dart(String channel, Object answer) {
        messenger.setDartHandler(channel, (message, reply) -> {
            received.add(message);
            reply.reply(answer);
        });
    }

    void send(String channel, Object message, ReplyListener reply) {
        new MessageChannel(messenger, channel, null, null).send(message, reply);
        // Idling lets the pending replies run before the caller reads received.
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void hostApiAddsInstancesAndRepliesErrorsAsThreeValues() {
        HostApi api = new HostApi(registrar);
        messenger.setHandler("chrome", new CallbackDispatcher(18, api));
        messenger.setHandler("channel", new CallbackDispatcher(23, api));
        // The second chrome call reuses id 2, which the channel call already added. It comes back
        // as an error reply whose first element is the exception's class name.
        messenger.sendMessage("chrome", List.of(1L), received::add);
        messenger.sendMessage("channel", List.of(2L, "bridge"), received::add);
        messenger.sendMessage("chrome", List.of(2L), received::add);
        shadowOf(getMainLooper()).idle();
        // A successful void host call replies with a one-element list holding null.
        assertEquals(Collections.singletonList(null), received.get(0));
        assertEquals(received.get(0), received.get(1));
        assertEquals("IllegalArgumentException", ((List) received.get(2)).get(0));
    }

    @Test
    public void eachSslErrorTypeAsksForItsConstant() {
        int[] constants = {SslError.SSL_DATE_INVALID, SslError.SSL_EXPIRED, SslError.SSL_IDMISMATCH,
                SslError.SSL_INVALID, SslError.SSL_NOTYETVALID, SslError.SSL_UNTRUSTED, 0};
        CallbackDispatcher api = new CallbackDispatcher(99, new SslErrorApi(registrar));
        // The first six pairs match each SslError constant with its enum value, and each replies
        // [true]. The seventh, with code 0 and the last enum value, replies with an
        // IllegalArgumentException.
        for (int t = 0; t < 7; t++) {
            api.onMethodCall(Arrays.asList(new SslError(constants[t], (SslCertificate) null), SslErrorType.values()[t]), received::add);
        }
        assertEquals(Collections.nCopies(6, List.of(true)), received.subList(0, 6));
        assertEquals("IllegalArgumentException", ((List) received.get(6)).get(0));
    }

    @Test
    public void dartRepliesBecomeOutcomes() {
        ResultCallback outcomes = received::add;
        dart("failing", List.of("code", "message", "details"));
        dart("ok", Collections.singletonList(null));
        // received also gets the Dart side's incoming messages. The outcomes therefore sit at
        // indices 1 and 3, and at 4 for the channel without a handler.
        send("failing", 1L, new CallbackDispatcher(12, outcomes));
        send("ok", 2L, new CallbackDispatcher(27, outcomes));
        send("nobody", 3L, new CallbackDispatcher(40, outcomes));
        // A three-element reply becomes a failure whose ChannelError keeps the code, message and
        // details.
        ChannelError error = (ChannelError) ((FailureResult) ((CallOutcome) received.get(1)).value).exception;
        assertEquals("code message details", error.code + " " + error.errorMessage + " " + error.details);
        // A [null] reply becomes a success carrying the unit value.
        assertEquals(UnitValue.INSTANCE, ((CallOutcome) received.get(3)).value);
        error = (ChannelError) ((FailureResult) ((CallOutcome) received.get(4)).value).exception;
        // With no Dart handler, the failure has code channel-error and its message mentions
        // SslError.pigeon_newInstance.
        assertEquals("channel-error", error.code);
        assertTrue(error.errorMessage.contains("SslError.pigeon_newInstance"));
    }

    @Test
    public void clientCallbacksReachDartOnlyWhileTheProxyIsManaged() {
        ClientProxy proxy = new ClientProxy(new ClientApi(registrar));
        // Both tasks run while id 5 is registered, and each reaches Dart with the proxy and two
        // nulls. After remove(5) the third task sends nothing.
        registrar.instanceManager.addInstance(5L, proxy);
        for (String method : new String[]{"requestLoading", "onReceivedClientCertRequest"}) {
            dart("dev.flutter.pigeon.webview_flutter_android.WebViewClient." + method, null);
        }
        new TaskRunnable(proxy, null, null, 18).run();
        new TaskRunnable(proxy, null, null, 17).run();
        registrar.instanceManager.remove(5L);
        new TaskRunnable(proxy, null, null, 18).run();
        shadowOf(getMainLooper()).idle();
        assertEquals(Collections.nCopies(2, Arrays.asList(proxy, null, null)), received);
    }

    @Test
    public void failedRemoveStrongReferenceIsLogged() {
        dart("remove", Arrays.asList("code", "message", null));
        // Dart answers the first remove with an error, and the second channel has no handler at
        // all. Each failure is logged under the registrar's tag, and the message ends with the
        // identifier.
        send("remove", 7L, new CallDispatcher(0, new ReferenceId(7)));
        send("unheard", 8L, new CallDispatcher(0, new ReferenceId(8)));
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PigeonProxyApiRegistrar");
        assertTrue(logs.get(0).msg.endsWith("identifier: 7") && logs.get(1).msg.endsWith("identifier: 8"));
    }

    @Test
    public void keyEventRepliesTellTheHandlerOnce() throws Exception {
        List<Boolean> handled = new ArrayList<>();
        String[] replies = {"{handled:true}", "{handled:false}", "{handled:x}", null};
        // Only a JSON reply with handled true counts as handled. A false value, a non-boolean and
        // no reply all tell the handler false, once for each send.
        for (int i = 0; i < 4; i++) {
            dart("keyevent" + i, replies[i] == null ? null : new JSONObject(replies[i]));
            send("keyevent" + i, new JSONObject(), new CallbackDispatcher(0, new CallDispatcher(0, (KeyResponseHandler) handled::add)));
        }
        assertEquals(List.of(true, false, false, false), handled);
    }
}
