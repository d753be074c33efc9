/*
 * Immutable holder that keeps two IntPager values and two gm groups together, so they can be
 * passed around as one object.
 */
package app.sdk;

public final class FieldPair {
    public final IntPager first;
    public final IntPager second;
    public final gm firstGroup;
    public final gm secondGroup;

    public FieldPair(IntPager first, IntPager second, gm firstGroup, gm secondGroup) {
        this.first = first;
        this.second = second;
        this.firstGroup = firstGroup;
        this.secondGroup = secondGroup;
    }
}
