// Stand-in for the media library's track output: takes a packet.
package unnamed;

public interface ForwardTarget {
    void forward(Packet packet);
}
