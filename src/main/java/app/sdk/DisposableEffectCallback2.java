/*
 * Setup block for a DisposableEffect. Unless keyed is true, it launches a FocusableSignalCollector
 * in the supplied coroutine scope, passing the interaction source and the listener state. It then
 * returns an OnDisposeResult as the effect's disposal result. The launched coroutine belongs to
 * the given scope, not to this effect.
 */
package app.sdk;

import androidx.compose.runtime.MutableState;
import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectCallback2 extends Lambda implements Function1 {
    public final boolean $keyed;
    public final CoroutineScope $coroutineScope;
    public final MutableState<NoOpSubscription> $currentListener;
    public final WritableInteractionSource $lifecycleOwner;

    public DisposableEffectCallback2(boolean z, CoroutineScope coroutineScope, MutableState<NoOpSubscription> mutableState2, WritableInteractionSource interactionSource) {
        super(1);
        this.$keyed = z;
        this.$coroutineScope = coroutineScope;
        this.$currentListener = mutableState2;
        this.$lifecycleOwner = interactionSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
        if (!this.$keyed) {
            CoroutineLauncher.launch(this.$coroutineScope, null, null, new FocusableSignalCollector(this.$lifecycleOwner, this.$currentListener, null), 3);
        }
        return new OnDisposeResult();
    }
}
