// Stand-in for the media library's listener event: tells one target of one change.
package unnamed;

public interface UpdateDispatcher {
    void dispatchUpdate(Object target);
}
