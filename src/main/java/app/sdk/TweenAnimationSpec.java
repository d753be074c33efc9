/*
 * Describes a fixed-duration animation with a start delay and an easing curve, and converts itself
 * into a VectorizedTween carrying the same three values. The no-argument and mask constructors
 * fill in defaults; equality and hashing compare duration, delay and easing.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class TweenAnimationSpec<T> implements FiniteAnimSpec<T> {
    public final int durationMillis;
    public final int delayMillis;
    public final EasingFunction easing;

    public TweenAnimationSpec() {
        // Mask 7 includes bits 1 and 4, giving 300 ms, no delay and Easings.DEFAULT, so the null
        // easing argument is never used.
        this(0, null, 7);
    }

    public TweenAnimationSpec(int durationMillis, int delayMillis, EasingFunction easing) {
        // easing must not be null; duration and delay are not range-checked here.
        Intrinsics.checkNotNullParameter(easing, "easing");
        this.durationMillis = durationMillis;
        this.delayMillis = delayMillis;
        this.easing = easing;
    }

    // Mask bit 1 selects the default duration of 300 ms, bit 4 the default easing; the delay is always 0.
    public TweenAnimationSpec(int durationMillis, EasingFunction easing, int defaultsMask) {
        this((defaultsMask & 1) != 0 ? 300 : durationMillis, 0, (defaultsMask & 4) != 0 ? Easings.DEFAULT : easing);
    }

    @Override
    public final VectorizedAnimSpec vectorize(VectorConverter converter) {
        Intrinsics.checkNotNullParameter(converter, "converter");
        EasingFunction easing = this.easing;
        int durationMillis = this.durationMillis;
        int delayMillis = this.delayMillis;
        // The converter is only null-checked, so the resulting tween has the same values whatever
        // type is being animated.
        return new VectorizedTween<>(durationMillis, delayMillis, easing);
    }

    @Override
    public final boolean equals(Object other) {
        if(!(other instanceof TweenAnimationSpec)) {
            return false;
        }
        TweenAnimationSpec<?> spec = (TweenAnimationSpec<?>)other;
        return spec.durationMillis == this.durationMillis && spec.delayMillis == this.delayMillis && Intrinsics.areEqual(spec.easing, this.easing);
    }

    @Override
    public final int hashCode() {
        // Example: duration 300 and delay 0 give (9300 + easingHash) × 31.
        return (this.durationMillis * 0x1F + this.easing.hashCode()) * 0x1F + this.delayMillis;
    }
}
