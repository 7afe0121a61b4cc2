// Stand-in for a library's keyed item that may belong to an owner.
package unnamed;

public interface Item {
    String key();

    Owner owner();
}
