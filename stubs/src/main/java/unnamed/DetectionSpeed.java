// Stand-in for the scanner plugin's detection speeds.
package unnamed;

public enum DetectionSpeed {
    NO_DUPLICATES, NORMAL, UNRESTRICTED
}
