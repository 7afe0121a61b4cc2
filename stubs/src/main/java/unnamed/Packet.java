// Stand-in for the media player library's sample data: a payload and its time.
package unnamed;

public final class Packet {
    public final long timeUs;
    public final byte[] data;

    public Packet(long timeUs, byte[] data) {
        this.timeUs = timeUs;
        this.data = data;
    }
}
