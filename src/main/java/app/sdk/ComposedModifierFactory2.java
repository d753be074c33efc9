/*
 * A composed-modifier body called with the receiver modifier, the composer and a changed-flags
 * number. It remembers one CacheScope in the composition and appends a CacheModifier that pairs
 * that scope with the stored factory. Because the scope is remembered, the factory works against
 * the same scope on each recomposition.
 */
package app.sdk;

public final class ComposedModifierFactory2 extends Lambda implements Function3 {
    public final Function1<CacheScope, CacheResult> modifierFactory;

    public ComposedModifierFactory2(Function1<? super CacheScope, CacheResult> function1) {
        super(3);
        this.modifierFactory = (Function1<CacheScope, CacheResult>) function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier $this$composed = (Modifier) obj;
        Composer composer = (Composer) obj2;
        ComposedHelper.startGroup((Number) obj3, $this$composed, "$this$composed", composer, -1689569019);
        ComposeRuntime.Tracer tracer = ComposeRuntime.tracer;
        composer.startReplaceableGroup(-492369756);
        Object remembered = composer.rememberedValue();
        // The Empty sentinel appears only on the first composition at this position; the new scope
        // is stored there and returned on later passes.
        if (remembered == Composer.Companion.Empty) {
            remembered = new CacheScope();
            composer.updateRememberedValue(remembered);
        }
        composer.endReplaceableGroup();
        CacheScope cacheScope = (CacheScope) remembered;
        Modifier modifierThen = $this$composed.then(new CacheModifier(cacheScope, this.modifierFactory));
        composer.endReplaceableGroup();
        return modifierThen;
    }
}
