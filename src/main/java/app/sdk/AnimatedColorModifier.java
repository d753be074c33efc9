/*
 * Composed-modifier factory that turns an offset source into an animated offset and passes a
 * provider of that animated value to the supplied block, which builds the returned modifier chain.
 * Inside nested composer groups it does three things in turn: it remembers a state that wraps the
 * source, it remembers an animatable offset seeded from that state's current value, and it
 * launches an effect that drives the animatable from the state. It then remembers a provider that
 * reads the animated value. Every startGroup is matched by an endGroup in this fixed order, so
 * remembered values are found again at the same positions on later recompositions.
 */
package app.sdk;

public final class AnimatedColorModifier extends Lambda implements Function3 {
    public final Function0<Offset> source;
    public final Function1<Function0<Offset>, ModifierChain> block;

    public AnimatedColorModifier(OffsetSource source, Function1 block) {
        super(3);
        this.source = source;
        this.block = block;
    }

    @Override
    public final Object invoke(Object modifierChain, Object composer, Object num) {
        ModifierChain modifierChain2 = (ModifierChain) modifierChain;
        Composer2 composer22 = (Composer2) composer;
        ComposedModifierHelper.markSourceInfo((Number) num, modifierChain2, "$this$composed", composer22, 759876635);
        ComposeRuntime.Marker marker = ComposeRuntime.INSTANCE;
        composer22.startGroup(-1589795249);
        composer22.startGroup(-492369756);
        Object next = composer22.rememberedValue();
        Composer2.Companion.Empty empty = Composer2.Companion.EMPTY;
        // The empty marker means nothing has been remembered here yet, so the state is built only
        // on first composition and reused afterwards.
        if (next == empty) {
            next = PhoneNumberFormatter.toState(this.source);
            composer22.updateRememberedValue(next);
        }
        composer22.endGroup();
        State state = (State) next;
        composer22.startGroup(-492369756);
        Object next2 = composer22.rememberedValue();
        if (next2 == empty) {
            // The animatable starts at the state's current packed offset, so the animation begins
            // where the source already is instead of jumping.
            next2 = new AnimatableValue<>(new Offset(((Offset) state.getValue()).packedValue), MagnifierDefaults.EASING, new Offset(MagnifierDefaults.UNSPECIFIED));
            composer22.updateRememberedValue(next2);
        }
        composer22.endGroup();
        AnimatableValue animatableValue = (AnimatableValue) next2;
        // The key is the constant Unit, so a change of key never relaunches the effect that moves
        // the animatable toward the state's value.
        EffectUtils.launchedEffect(Unit.INSTANCE, new AnimatedMagnifierPositionJob(state, animatableValue), composer22);
        AnimationValueState animatedValue = animatableValue.value;
        composer22.endGroup();
        composer22.startGroup(1157296644);
        boolean changed = composer22.changed(animatedValue);
        Object next3 = composer22.rememberedValue();
        // The provider is rebuilt only when the animated value object changes or nothing is stored
        // yet; otherwise the remembered one is reused.
        if (changed || next3 == empty) {
            next3 = new AnimatedOffsetProvider(animatedValue);
            composer22.updateRememberedValue(next3);
        }
        composer22.endGroup();
        ModifierChain modifierChainInvoke
                = (ModifierChain) ((Function1) this.block).invoke(next3);
        composer22.endGroup();
        return modifierChainInvoke;
    }
}
