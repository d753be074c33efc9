/*
 * Describes a stroke drawing style by width, miter limit, cap and join, with value equality and a
 * readable form; the path-effect slot is always null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class Stroke extends DrawStyle {
    public final int cap;
    public final int join;
    public final float miter;
    public final float width;

    // Each set bit of mask replaces the matching argument with its default
    public Stroke(float width, float miter, int cap, int join, int mask) {
        // For example, mask 3 sets the width to 0 and the miter to 4 while keeping the given cap
        // and join.
        float resolvedWidth = (mask & 1) != 0 ? 0.0f : width;
        float resolvedMiter = (mask & 2) != 0 ? 4.0f : miter;
        cap = (mask & 4) != 0 ? 0 : cap;
        join = (mask & 8) != 0 ? 0 : join;
        this.width = resolvedWidth;
        this.miter = resolvedMiter;
        this.cap = cap;
        this.join = join;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Stroke)) {
            return false;
        }
        Stroke stroke = (Stroke) obj;
        // Floats are compared with ==, so two strokes with a NaN width or miter are unequal unless
        // they are the same instance.
        return this.width == stroke.width && this.miter == stroke.miter && StrokeCap.areEqual(this.cap, stroke.cap) && StrokeJoin.areEqual(this.join, stroke.join) && Intrinsics.areEqual(null, null);
    }

    @Override
    public final int hashCode() {
        // Multiplies the width's bit pattern by 31, mixes in the miter, then folds in cap and join
        // with multiplier 31.
        return (((FloatHashing.mix(this.miter, Float.floatToIntBits(this.width) * 31, 31) + this.cap) * 31) + this.join) * 31;
    }

    @Override
    public final String toString() {
        float f = this.width;
        float f2 = this.miter;
        return "Stroke(width=" + f + ", miter=" + f2 + ", cap=" + ((Object) StrokeCap.asString(this.cap)) + ", join=" + ((Object) StrokeJoin.asString(this.join)) + ", pathEffect=" + ((Object) null) + ")";
    }
}
