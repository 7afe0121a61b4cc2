// Stand-in for CameraX's Camera.
package unnamed;

public interface CameraHandle {
    CameraControls getControls();
}
