/*
 * Holds two immutable ints, storing x as first and y as second.
 */
package app.sdk;

public final class IntPair {
    public final int first;
    public final int second;

    public IntPair(int x, int y) {
        this.first = x;
        this.second = y;
    }
}
