/*
 * Wraps spring parameters in a vector animation spec. The constructor chooses threshold-aware
 * spring elements when a threshold vector is given, otherwise plain ones, and hands them to a
 * FloatBasedVectorSpec. Every query method then checks its vector arguments for null and passes
 * them unchanged to that spec, so values, velocities and duration all come from the same
 * per-element springs.
 */
package app.sdk;

public final class SpringAnimationSpec<V extends AnimationVector> implements VectorizedFiniteAnimationSpec {

    public final FloatBasedVectorSpec<V> spec;

    /**
     * A null threshold is allowed and selects SpringElements, which take only the damping ratio
     * and the stiffness.
     */
    public SpringAnimationSpec(float dampingRatio, float stiffness, V threshold) {
        ElementSupplier animations;
        if (threshold != null) {
            animations = new ThresholdSpringElements(dampingRatio, stiffness, threshold);
        } else {
            animations = new SpringElements(dampingRatio, stiffness);
        }
        this.spec = new FloatBasedVectorSpec<>(animations);
    }

    @Override
    public final boolean isInfinite() {
        // This spec reports itself as finite, so callers can rely on getDurationNanos for an end
        // time.
        this.spec.getClass();
        return false;
    }

    /**
     * The play time and all three vectors go straight to the delegate; for the same inputs this
     * method and getVelocityFromNanos describe the same spring run.
     */
    @Override
    public final AnimationVector getValueFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        return ((FloatBasedVectorSpec) this.spec).getValueFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    @Override
    public final AnimationVector getEndVelocity(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        return ((FloatBasedVectorSpec) this.spec).getEndVelocity(initialValue, targetValue, initialVelocity);
    }

    @Override
    public final AnimationVector getVelocityFromNanos(long playTimeNanos, AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        return ((FloatBasedVectorSpec) this.spec).getVelocityFromNanos(playTimeNanos, initialValue, targetValue, initialVelocity);
    }

    /**
     * Returns the delegate's duration for this start vector, target vector and initial velocity.
     */
    @Override
    public final long getDurationNanos(AnimationVector initialValue, AnimationVector targetValue, AnimationVector initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        return ((FloatBasedVectorSpec) this.spec).getDurationNanos(initialValue, targetValue, initialVelocity);
    }
}
