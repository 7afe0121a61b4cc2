/*
 * Turns a byte array into one string through a per-byte callback.
 */
package unnamed;

public final class Hex {
    // Joins each byte's text.
    public static String join(byte[] bytes, String separator, ResultCallback transform) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            // Separators go only between items; an empty array gives empty text.
            if (i > 0) {
                text.append(separator);
            }
            text.append(transform.invoke(bytes[i]));
        }
        return text.toString();
    }
}
