/*
 * DisposableEffect body that registers one animated value with an infinite transition and then
 * marks the transition as started. It returns an AnimationDisposable that holds the same
 * transition and value, which serves as the effect's teardown result.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DisposeAnimationEffect extends Lambda implements Function1 {
    public final InfiniteTransition $this_ensureStarted;
    public final InfiniteTransition.AnimatedValue<Object, Object> $animatedValue;

    public DisposeAnimationEffect(InfiniteTransition infiniteTransition, InfiniteTransition.AnimatedValue<Object, Object> animatedValue) {
        super(1);
        this.$this_ensureStarted = infiniteTransition;
        this.$animatedValue = animatedValue;
    }

    @Override
    public final Object invoke(Object obj) {
        DisposableScope disposableScope = (DisposableScope) obj;
        Intrinsics.checkNotNullParameter(disposableScope, "$this$DisposableEffect");
        InfiniteTransition infiniteTransition = this.$this_ensureStarted;
        InfiniteTransition.AnimatedValue<Object, Object> animatedValue = this.$animatedValue;
        // getClass() serves only as a null check on the transition before its animation list is
        // modified.
        infiniteTransition.getClass();
        Intrinsics.checkNotNullParameter(animatedValue, "animation");
        infiniteTransition.animations.add(animatedValue);
        infiniteTransition.hasStarted.setValue(Boolean.TRUE);
        return new AnimationDisposable(infiniteTransition, animatedValue);
    }
}
