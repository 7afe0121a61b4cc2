// Stand-in for CameraX's CameraControl implementation; it keeps the zoom it was given.
package unnamed;

public final class CameraControlsImpl implements CameraControls {
    public float zoomLevel = 1f;

    public void setZoomLevel(float zoomLevel) {
        this.zoomLevel = zoomLevel;
    }
}
