// Stand-in for a library's consumer of queued work items.
package unnamed;

public interface ItemConsumer {
    void onEvent(ProcessItem item);
}
