/*
 * Wraps an int blend mode code, comparing and hashing by that code alone.
 */
package app.sdk;

public final class BlendModeOption {

    public final int value;

    public BlendModeOption(int value) {
        this.value = value;
    }

    public static final boolean areEqual(int blendMode, int other) {
        return blendMode == other;
    }

    /**
     * Maps codes 0 to 3 to their names and every other int to "Invalid": for example 2 gives
     * "Weight", while -1 or 4 give "Invalid". The constructor accepts any int, so toString can
     * print "Invalid".
     */
    public static String modeName(int blendMode) {
        return areEqual(blendMode, 0)
                ? "None"
                : (areEqual(blendMode, 1)
                        ? "All"
                        : (areEqual(blendMode, 2)
                                ? "Weight"
                                : (areEqual(blendMode, 3)
                                        ? "Style"
                                        : "Invalid")));
    }

    @Override
    public final boolean equals(Object o) {
        return o instanceof BlendModeOption && value == ((BlendModeOption) o).value;
    }

    @Override
    public final int hashCode() {
        return value;
    }

    @Override
    public final String toString() {
        return modeName(value);
    }
}
