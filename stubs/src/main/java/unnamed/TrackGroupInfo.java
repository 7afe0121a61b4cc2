// Stand-in for the media player library's track group: its number of tracks.
package unnamed;

public final class TrackGroupInfo {
    public final int length;

    public TrackGroupInfo(int length) {
        this.length = length;
    }
}
