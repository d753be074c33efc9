/*
 * Holds a float array and an int array, stored as passed, with no length checks.
 */
package app.sdk;

public final class FloatIntPair {
    public final float[] floats;
    public final int[] ints;

    public FloatIntPair(float[] floats, int[] ints) {
        this.floats = floats;
        this.ints = ints;
    }
}
