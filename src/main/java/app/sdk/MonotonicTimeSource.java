/*
 * Time source with a fixed text form, whose start reading is taken from System.nanoTime when the
 * class initializes.
 */
package app.sdk;

public final class MonotonicTimeSource {
    public static final int unit = 0;
    public static final long startNanos = System.nanoTime();

    @Override
    public final String toString() {
        return "TimeSource(System.nanoTime())";
    }
}
