// Stand-in for a library's converter: turns an input into what is delivered.
package unnamed;

public final class Converter {
    public static Object from(Input input) {
        return input.value;
    }
}
