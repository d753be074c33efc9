/*
 * Immutable pair of width and height Dimensions, compared by value.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class LayoutSize {
    public final Dimension height;
    public final Dimension width;
    /**
     * Both dimensions are Undefined.
     */
    public static final LayoutSize DEFAULT = new LayoutSize(Dimension.Undefined.INSTANCE, Dimension.Undefined.INSTANCE);

    public LayoutSize(Dimension width, Dimension height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LayoutSize)) {
            return false;
        }
        LayoutSize layoutSize = (LayoutSize) other;
        if (!Intrinsics.areEqual(this.width, layoutSize.width) || !Intrinsics.areEqual(this.height, layoutSize.height)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // width and height must be non-null. The hash is width*31 + height; for example, hashes 2
        // and 3 give 65.
        int result = this.width.hashCode() * 31;
        return this.height.hashCode() + result;
    }

    @Override
    public final String toString() {
        // Prints as Size(...), not LayoutSize(...).
        return "Size(width=" + this.width + ", height=" + this.height + ')';
    }
}
