/*
 * Wraps a measurable and forwards each single-letter query to it unchanged. Only R computes
 * something of its own: it builds a FixedSizeLayout from the wrapped object's answers. dimension
 * picks which side R computes, and sizeMode picks which of two measurable methods computes it.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class IntrinsicSizeWrapper implements l27 {

    public final te5 measurable;
    public final v27 sizeMode;
    public final IntrinsicDimension dimension;

    public IntrinsicSizeWrapper(final te5 measurable, final v27 sizeMode, final IntrinsicDimension dimension) {
        // Only measurable is null-checked; sizeMode and dimension are only compared against
        // constants.
        Intrinsics.checkNotNullParameter(measurable, "measurable");
        this.measurable = measurable;
        this.sizeMode = sizeMode;
        this.dimension = dimension;
    }

    @Override
    public final int C(final int height) {
        return this.measurable.C(height);
    }

    @Override
    public final int D(final int height) {
        return this.measurable.D(height);
    }

    @Override
    public final v58 R(final long constraints) {
        if (this.dimension == IntrinsicDimension.Width) {
            // For Width, the side comes from D when sizeMode is Max and from C otherwise. Both get
            // vk1.g(constraints), and that same value is reused as the layout's second argument.
            final int width = this.sizeMode == v27.Max ? this.measurable.D(vk1.g(constraints)) : this.measurable.C(vk1.g(constraints));
            return new FixedSizeLayout(width, vk1.g(constraints));
        }
        // Any dimension other than Width takes this path. It uses e for Max and v otherwise, both
        // fed vk1.h(constraints).
        final int height = this.sizeMode == v27.Max ? this.measurable.e(vk1.h(constraints)) : this.measurable.v(vk1.h(constraints));
        return new FixedSizeLayout(vk1.h(constraints), height);
    }

    @Override
    public final int e(final int width) {
        return this.measurable.e(width);
    }

    @Override
    public final Object q() {
        return this.measurable.q();
    }

    @Override
    public final int v(final int width) {
        return this.measurable.v(width);
    }
}
