/*
 * Immutable pairing of a target alpha with the ValueObserver used to animate it, compared by value
 * on both fields.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class FadeSpec {
    public final float alpha;
    public final ValueObserver<Float> animationSpec;

    public FadeSpec(float alpha, ValueObserver<Float> animationSpec) {
        this.alpha = alpha;
        this.animationSpec = animationSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FadeSpec)) {
            return false;
        }
        FadeSpec fadeSpec = (FadeSpec) obj;
        if (!Intrinsics.areEqual(this.alpha, fadeSpec.alpha) || !Intrinsics.areEqual(this.animationSpec, fadeSpec.animationSpec)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is floatToIntBits(alpha) * 31 plus the spec's hash, and it calls
        // animationSpec.hashCode directly, so the spec must be non-null here.
        return this.animationSpec.hashCode() + (Float.floatToIntBits(this.alpha) * 31);
    }

    @Override
    public final String toString() {
        return "Fade(alpha=" + this.alpha + ", animationSpec=" + this.animationSpec + ")";
    }
}
