// Stand-in for CameraX's CallbackToFutureAdapter.Resolver: attaches the completer of a new future.
package unnamed;

public interface CompleterResolver {
    Object handleShutdown(FutureCompleter completer);
}
