/*
 * Disposable-effect body that registers configuration callbacks with the application context. It
 * returns a disposer holding the context and the callbacks, so leaving the effect can undo the
 * registration.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

public final class ContextCallbackEffect extends Lambda implements UnaryFunction {
    public final Context $context;
    public final ContextConfigCallbacks $callbacks;

    public ContextCallbackEffect(Context context, ContextConfigCallbacks callbacks) {
        super(1);
        this.$context = context;
        this.$callbacks = callbacks;
    }

    @Override
    public final Object invoke(Object obj) {
        Context context;
        EffectScope DisposableEffect = (EffectScope) obj;
        Intrinsics.checkNotNullParameter(DisposableEffect, "$this$DisposableEffect");
        context = this.$context;
        // Registration goes to the application context rather than the given one, so it is not
        // tied to that context; the disposer still receives the original context.
        Context applicationContext = context.getApplicationContext();
        final ContextConfigCallbacks callbacks = this.$callbacks;
        applicationContext.registerComponentCallbacks(callbacks);
        return new ComponentCallbacksDisposer(context, callbacks);
    }
}
