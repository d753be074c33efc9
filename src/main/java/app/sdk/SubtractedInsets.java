/*
 * Gives insets equal to one provider minus another, side by side, never below zero. Both operands
 * receive the same density and, for left and right, the same layout direction. Equality and
 * hashing use both operands in order, and toString prints them as (insets - subtracted).
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SubtractedInsets implements InsetsProvider {

    public final InsetsProvider insets;

    public final InsetsProvider subtracted;

    public SubtractedInsets(InsetsProvider insets, InsetsProvider subtracted) {
        this.insets = insets;
        this.subtracted = subtracted;
    }

    @Override
    public final int top(ScreenDensity density) {
        Intrinsics.checkNotNullParameter(density, "density");
        // Example: insets top 24 minus subtracted 10 gives 14, while 24 minus 40 gives -16, which
        // is clamped to 0. The other three sides clamp the same way.
        int i = this.insets.top(density) - this.subtracted.top(density);
        if (i < 0) {
            return 0;
        }
        return i;
    }

    @Override
    public final int bottom(ScreenDensity density) {
        Intrinsics.checkNotNullParameter(density, "density");
        int i = this.insets.bottom(density) - this.subtracted.bottom(density);
        if (i < 0) {
            return 0;
        }
        return i;
    }

    @Override
    public final int left(ScreenDensity density, LayoutOrientation layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        int i = this.insets.left(density, layoutDirection) - this.subtracted.left(density, layoutDirection);
        if (i < 0) {
            return 0;
        }
        return i;
    }

    @Override
    public final int right(ScreenDensity density, LayoutOrientation layoutDirection) {
        Intrinsics.checkNotNullParameter(density, "density");
        Intrinsics.checkNotNullParameter(layoutDirection, "layoutDirection");
        int i = this.insets.right(density, layoutDirection) - this.subtracted.right(density, layoutDirection);
        if (i < 0) {
            return 0;
        }
        return i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SubtractedInsets)) {
            return false;
        }
        SubtractedInsets subtractedInsets = (SubtractedInsets) obj;
        return Intrinsics.areEqual(subtractedInsets.insets, this.insets) && Intrinsics.areEqual(subtractedInsets.subtracted, this.subtracted);
    }

    public final int hashCode() {
        // The hash is 31 times the insets hash plus the subtracted hash, so swapping the operands
        // usually changes it. This matches equals, which compares each operand with its
        // counterpart.
        return this.subtracted.hashCode() + (this.insets.hashCode() * 31);
    }

    public final String toString() {
        return "(" + this.insets + " - " + this.subtracted + ')';
    }
}
