// Stand-in for a library's view wrapper whose owner holds the content.
package unnamed;

public final class ViewWrapper {
    public final Slot owner = new Slot();

    public static final class Slot {
        public Object content;
    }
}
