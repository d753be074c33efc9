/*
 * Given a non-null DisposableScope receiver, returns a new ListenerDisposable wrapping the
 * captured listener; the scope itself is only null-checked.
 */
package app.sdk;

public final class DisposableEffectLambda extends Lambda implements Function1 {
    public final ListenerEffects.Listener $listener;

    public DisposableEffectLambda(ListenerEffects.Listener listener) {
        super(1);
        this.$listener = listener;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
        return new ListenerDisposable(this.$listener);
    }
}
