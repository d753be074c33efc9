/*
 * Body of a composed modifier that turns an inspector-info callback into a remembered
 * CallbackModifier. On each call it opens a replace group and builds a new modifier only when the
 * factory changed or nothing is remembered yet. Otherwise it returns the cached one, and it closes
 * the groups before returning.
 */
package app.sdk;

public final class ComposedFunctionModifier extends Lambda implements Function3 {
    public final Function1<InspectorInfo, Unit> factory;

    public ComposedFunctionModifier(Function1<InspectorInfo, Unit> function1) {
        super(3);
        this.factory = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ComposeUtils.startComposed((Number) obj3, modifier, "$this$composed", composer, 1176407768);
        ComposeRuntime.Key key = ComposeRuntime.key;
        composer.startReplaceGroup(1157296644);
        Function1<InspectorInfo, Unit> factory = this.factory;
        // changed() reports whether this factory differs from the one recorded at this slot in the
        // previous composition. Together with the Empty check for the first composition, it
        // decides whether to rebuild.
        boolean booleanValue = composer.changed(factory);
        Object rememberedValue = composer.rememberedValue();
        // Remember one modifier per factory instance
        if (booleanValue || rememberedValue == Composer.Companion.Empty) {
            rememberedValue = new CallbackModifier(factory);
            composer.updateRememberedValue(rememberedValue);
        }
        composer.endReplaceGroup();
        CallbackModifier modifier2 = (CallbackModifier) rememberedValue;
        composer.endReplaceGroup();
        return modifier2;
    }
}
