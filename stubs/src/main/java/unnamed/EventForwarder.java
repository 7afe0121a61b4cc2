// Stand-in for the media library's SEI consumer.
package unnamed;

public interface EventForwarder {
    void forwardEvent(long timeUs, ByteReader reader);
}
