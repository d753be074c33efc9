/*
 * Wraps a modifier chain as a three-argument function that materializes the chain with the given
 * composer and applies it to the scope's composer.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class ComposableContentLambda extends Lambda implements Function3 {
    public final ModifierChain $content;

    public ComposableContentLambda(ModifierChain modifierChain) {
        super(3);
        this.$content = modifierChain;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Composer scopeComposer = ((ComposerScope) obj).composer;
        // The first argument must be a ComposerScope and the second a Composer; the third is
        // unboxed but its value is unused.
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Intrinsics.checkNotNullParameter(scopeComposer, "$this$null");
        ComposeRuntime.Companion companion = ComposeRuntime.Companion;
        ModifierChain modifierChain = ComposedModifiers.materialize(composer, this.$content);
        scopeComposer.v(509942095);
        NodeUpdaters.INSTANCE.getClass();
        // The modifier is materialized with the argument composer but set on the scope composer,
        // between the v and H calls.
        SdkUtils.setIfChanged(scopeComposer, modifierChain, NodeUpdaters.defaults.setModifier);
        scopeComposer.H();
        return Unit.a;
    }
}
