// Stand-in for a library's tab: its index and node, if it has one.
package unnamed;

public interface Tab {
    Node node();

    int index();
}
