// Stand-in for Kotlin's Unit.
package unnamed;

public enum UnitValue {
    INSTANCE
}
