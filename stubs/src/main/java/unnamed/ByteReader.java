// Stand-in for the media player library's ParsableByteArray: reads forward through bytes.
package unnamed;

import java.util.Arrays;

public final class ByteReader {
    private final byte[] data;
    private int position;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }

    public byte[] readBytes(int length) {
        position += length;
        return Arrays.copyOfRange(data, position - length, position);
    }
}
