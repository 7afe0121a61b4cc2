// Stand-in for the media player library's media load data.
package unnamed;

public final class LoadData {
    public final int dataType;

    public LoadData(int dataType) {
        this.dataType = dataType;
    }
}
