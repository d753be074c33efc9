/*
 * Composed modifier factory that clips the incoming chain to its bounds and appends a
 * size-animation modifier. The modifier is remembered across recompositions together with a
 * composition-scoped coroutine scope. It is rebuilt only when that scope changes or nothing is
 * remembered yet, and its size-change callback is reassigned on every call.
 */
package app.sdk;

public final class ComposedEffect extends Lambda implements Function3
{
    public final Function2<SizeValue, SizeValue, Unit> transform;
    public final ValueObserver<SizeValue> anchor;

    public ComposedEffect(ValueObserver anchor, Function2 transform)
    {
        super(3);
        this.transform = transform;
        this.anchor = anchor;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3)
    {
        ModifierChain NamedAbstractPeekSource = (ModifierChain) obj;
        Composer2 composer = (Composer2) obj2;
        ComposedHelpers.startComposed((Number) obj3, NamedAbstractPeekSource, "$this$composed", composer, 996776706);
        // Each startGroup is closed by a matching endGroup in reverse order, so the remembered
        // values stay tied to the same slots on every recomposition.
        composer.startGroup(-723524056);
        composer.startGroup(-3687241);
        Object obj4 = composer.rememberedValue();
        Composer2.Companion.Empty empty = Composer2.Companion.EMPTY;
        // The first composition finds the EMPTY sentinel and stores a new canceller holding a
        // fresh scope; later compositions reuse the remembered one.
        if(obj4 == empty)
        {
            ScopeContext composer2 = EffectUtils.createScopeContext(composer);
            ScopeCanceller compositionScopedCoroutineScopeCanceller = new ScopeCanceller(composer2);
            composer.updateRememberedValue(compositionScopedCoroutineScopeCanceller);
            obj4 = compositionScopedCoroutineScopeCanceller;
        }
        composer.endGroup();
        ComposeScope scope = ((ScopeCanceller) obj4).scope;
        composer.endGroup();
        composer.startGroup(-3686930);
        boolean scopeChanged = composer.changed(scope);
        Object obj5 = composer.rememberedValue();
        // A different scope from the last composition, or an empty slot, forces a new modifier
        // bound to the current scope.
        if(scopeChanged || obj5 == empty)
        {
            SizeAnimationModifier Options =
                    new SizeAnimationModifier(anchor, scope);
            composer.updateRememberedValue(Options);
            obj5 = Options;
        }
        composer.endGroup();
        SizeAnimationModifier SizeAnimationModifier = (SizeAnimationModifier) obj5;
        // Assigned outside the remember block, so a new transform takes effect without rebuilding
        // the modifier.
        SizeAnimationModifier.onSizeChanged = transform;
        ModifierChain NamedAbstractPeekSource2 =
                SessionUtils.clipToBounds(NamedAbstractPeekSource).then(SizeAnimationModifier);
        composer.endGroup();
        return NamedAbstractPeekSource2;
    }
}
