/*
 * Value holder that pairs a tween animation spec with a function mapping a packed size to a packed
 * integer offset. Equality, hashing and text are all built from those two fields.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SlideAnimation {
    public final ValueObserver<PackedIntPair> animationSpec;
    public final Function1<PackedSize, PackedIntPair> slideOffset;

    public SlideAnimation(TweenSpec tweenSpec, Function1 slideOffset) {
        this.slideOffset = slideOffset;
        this.animationSpec = tweenSpec;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SlideAnimation)) {
            return false;
        }
        SlideAnimation slideAnimation = (SlideAnimation) obj;
        // Both fields must match, so two instances built from the same spec but different offset
        // lambdas are unequal.
        return Intrinsics.areEqual(this.slideOffset, slideAnimation.slideOffset) && Intrinsics.areEqual(this.animationSpec, slideAnimation.animationSpec);
    }

    @Override
    public final int hashCode() {
        // The hash is slideOffset's hash times 31 plus animationSpec's hash, covering the same
        // fields that equals compares; it throws if either field is null.
        return this.animationSpec.hashCode() + (this.slideOffset.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Slide(slideOffset=" + this.slideOffset + ", animationSpec=" + this.animationSpec + ')';
    }
}
