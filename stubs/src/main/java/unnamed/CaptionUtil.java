// Stand-in for the media player library's CEA caption helper: hands an SEI message's caption payloads to the outputs.
package unnamed;

public final class CaptionUtil {
    private static final int USER_DATA_REGISTERED_ITU_T_T35 = 4;

    public static void consume(long timeUs, ByteReader reader, ForwardTarget[] outputs) {
        // An SEI message is a list of payloads, each with a type and a size coded as runs of 0xFF plus a last byte.
        while (reader.bytesLeft() > 1) {
            int type = readCodedValue(reader);
            int size = readCodedValue(reader);
            if (size > reader.bytesLeft()) {
                return;
            }
            byte[] payload = reader.readBytes(size);
            if (type == USER_DATA_REGISTERED_ITU_T_T35 && isCaption(payload)) {
                for (ForwardTarget output : outputs) {
                    output.forward(new Packet(timeUs, payload));
                }
            }
        }
    }

    private static int readCodedValue(ByteReader reader) {
        int value = 0;
        int next;
        do {
            next = reader.readUnsignedByte();
            value += next;
        } while (next == 0xFF && reader.bytesLeft() > 0);
        return value;
    }

    // ITU-T T.35 user data of the United States (0xB5), provider ATSC (0x0031), "GA94", cc_data (3).
    private static boolean isCaption(byte[] p) {
        return p.length >= 8 && (p[0] & 0xFF) == 0xB5 && p[1] == 0 && p[2] == 0x31
                && p[3] == 'G' && p[4] == 'A' && p[5] == '9' && p[6] == '4' && p[7] == 3;
    }
}
