/*
 * One-argument function that null-checks its DisposableScope receiver and returns a new
 * SourceDisposable over the EffectSource passed to the constructor, so every call shares that
 * source but gets its own disposable.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class DisposableEffectFactory2 extends FunctionBase implements SingleArgFunction {
    public final EffectSource source;

    public DisposableEffectFactory2(EffectSource effectSource) {
        super(1);
        this.source = effectSource;
    }

    @Override
    public final Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
        return new SourceDisposable(this.source);
    }
}
