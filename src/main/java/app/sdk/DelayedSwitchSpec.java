/*
 * Implements an animation spec that never interpolates. It holds the start value until the delay
 * passes, then returns the target, and it reports velocity unchanged. The duration is computed
 * from the interface default, which is based on the frame counts returned here.
 */
package app.sdk;

public final class DelayedSwitchSpec<V extends AnimationVector> implements VectorAnimationSpec<V> {
    public final int delayMillis;

    public DelayedSwitchSpec(int i) {
        this.delayMillis = i;
    }

    @Override
    public final V getEndVelocity(V initialVelocity, V targetValue, V initialValue) {
        return getVelocityAt(getDurationNanos(initialVelocity, targetValue, initialValue), initialVelocity, targetValue, initialValue);
    }

    @Override
    public final long getDurationNanos(V initialVelocity, V targetValue, V initialValue) {
        // Delegates to the interface default, which derives nanoseconds from the delay and
        // duration frame values below.
        return VectorAnimationSpec.Defaults.getDurationNanos(this, initialVelocity, targetValue, initialValue);
    }

    @Override
    public final int getDelayFrames() {
        // No separate start delay is used; the switch timing comes only from delayMillis.
        return 0;
    }

    @Override
    public final int getDurationFrames() {
        // The whole duration equals the delay, so the animation ends exactly when the value
        // switches.
        return delayMillis;
    }

    @Override
    public final V getVelocityAt(long j, V initialValue, V targetValue, V initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        // Returns its last argument unchanged, so velocity neither decays nor follows the jump.
        return initialVelocity;
    }

    @Override
    public final V getValueFromNanos(long j, V initialValue, V targetValue, V initialVelocity) {
        Intrinsics.checkNotNullParameter(initialValue, "initialValue");
        Intrinsics.checkNotNullParameter(targetValue, "targetValue");
        Intrinsics.checkNotNullParameter(initialVelocity, "initialVelocity");
        // Holds the initial value until the delay has passed, then jumps to the target
        return j < ((long) delayMillis) * 1000000 ? initialValue : targetValue;
    }

    @Override
    public final boolean isInfinite() {
        // The spec always finishes after its duration, so it never runs forever.
        return false;
    }

}
