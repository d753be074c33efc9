/*
 * Kotlin no-argument lambda that retargets one animated value of an infinite transition. When
 * invoked, it restarts that value's animation between the stored endpoints with the stored spec,
 * unless both endpoints already match.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimateToTargetAction extends Lambda implements Function0 {
    public final AnimationSpec<Object> animationSpec;
    public final Object from;
    public final InfiniteTransition.AnimatedValue<Object, Object> state;
    public final Object to;

    public AnimateToTargetAction(Number from, InfiniteTransition.AnimatedValue state, Number to, AnimationSpec animationSpec) {
        super(0);
        this.from = from;
        this.state = state;
        this.to = to;
        this.animationSpec = animationSpec;
    }

    @Override
    public final Object invoke() {
        InfiniteTransition.AnimatedValue<Object, Object> state = this.state;
        // Returns early when both endpoints match, so a repeat call with the same values leaves
        // the running animation untouched.
        if (Intrinsics.areEqual(this.from, state.initialValue) && Intrinsics.areEqual(this.to, state.targetValue)) {
            return Unit.INSTANCE;
        }
        Object from = this.from;
        Object to = this.to;
        AnimationSpec<Object> animationSpec = this.animationSpec;
        state.initialValue = from;
        state.targetValue = to;
        state.animationSpec = animationSpec;
        // Builds a new animation from the stored endpoints and flags the owning transition for
        // refresh. Clearing finished and setting startOnNextFrame makes the value start the new
        // animation rather than carry on the old one.
        state.animation = new TargetBasedAnimation<>(animationSpec, state.typeConverter, from, to, null);
        state.this$0.refreshNeeded.setValue(Boolean.TRUE);
        state.finished = false;
        state.startOnNextFrame = true;
        return Unit.INSTANCE;
    }
}
