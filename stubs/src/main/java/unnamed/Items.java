// Stand-in for Guava's ImmutableList.builder().
package unnamed;

public final class Items {
    public static ItemListBuilder builder() {
        return new ItemListBuilder();
    }
}
