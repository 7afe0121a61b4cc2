package unnamed;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.util.function.BooleanSupplier;
import ru.propilot.propilot.MainActivity;

// The Dart side's end of one method call: keeps what the handler answered.
final class Answer implements CallResult {
    Object value;
    String code;
    String message;
    boolean answered;
    boolean notImplemented;

    public void success(Object value) {
        this.value = value;
        answered = true;
    }

    public void error(String code, String message, Object details) {
        this.code = code;
        this.message = message;
        answered = true;
    }

    public void notImplemented() {
        notImplemented = answered = true;
    }

    // Calls a channel of the activity as the Dart side does and runs the main looper.
    static Answer call(MainActivity activity, String channel, String method, Object arguments) {
        Answer answer = new Answer();
        activity.messenger.invokeMethod(channel, method, arguments, answer);
        shadowOf(getMainLooper()).idle();
        return answer;
    }

    // Runs the main looper until work posted from other threads is done (at most 5 s).
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
    }

    Answer await() throws InterruptedException {
        await(() -> answered);
        return this;
    }
}
