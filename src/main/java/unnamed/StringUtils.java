package unnamed;

public final class StringUtils {
    // The first count characters of the text, or all of it when shorter.
    public static String take(int count, String text) {
        return text.substring(0, Math.min(count, text.length()));
    }
}
