// Stand-in for the scanner plugin's error when no camera is bound.
package unnamed;

public final class CameraUnavailableException extends Exception {
}
