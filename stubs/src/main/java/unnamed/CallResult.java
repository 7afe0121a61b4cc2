// Stand-in for Flutter's MethodChannel.Result: how a handler answers a method call.
package unnamed;

public interface CallResult {
    void success(Object value);

    void error(String code, String message, Object details);

    void notImplemented();
}
