package unnamed;

// Work that gives a value, run off the main thread by DocumentStorage.runAsync.
public interface Supplier {
    Object get() throws Exception;
}
