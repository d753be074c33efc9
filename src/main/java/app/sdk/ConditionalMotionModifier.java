/*
 * Composed-modifier lambda that appends an AnimatedModifier to its receiver only when three
 * conditions hold: motion is enabled, the animation duration is valid, and the size is not a
 * WRAP-mode WrapSize. One AnimatedFloat starting at 1.0 is remembered across recompositions, and
 * an effect keyed by the animation key and duration drives it. When any condition fails, the empty
 * ModifierChain instance is returned and no effect runs.
 */
package app.sdk;

public final class ConditionalMotionModifier extends Lambda implements Function3 {
    public final SpecValue size;
    public final MotionSpec motion;
    public final AnimationSpec animation;
    public final AlignmentSpec alignment;

    public ConditionalMotionModifier(SpecValue specValue, MotionSpec motionSpec, AnimationSpec animationSpec, AlignmentSpec alignmentSpec) {
        super(3);
        this.size = specValue;
        this.motion = motionSpec;
        this.animation = animationSpec;
        this.alignment = alignmentSpec;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ModifierChain modifierChain;
        ModifierChain receiver = (ModifierChain) obj;
        Composer2 composer2 = (Composer2) obj2;
        ComposeSource.sourceInformation((Number) obj3, receiver, "$this$composed", composer2, 1634330012);
        ComposeTracing.Tracer tracer = ComposeTracing.TRACER;
        composer2.startReplaceableGroup(-492369756);
        Object remembered = composer2.rememberedValue();
        // Created only on the first composition; later recompositions reuse the stored float.
        if (remembered == Composer2.Companion.EMPTY) {
            remembered = FloatStateFactory.create(1.0f);
            composer2.updateRememberedValue(remembered);
        }
        composer2.endReplaceableGroup();
        AnimatedFloat animatedFloat = (AnimatedFloat) remembered;
        boolean z = true;
        SpecValue specValue = this.size;
        // A WrapSize in WRAP mode turns the animation off even when motion and duration permit it.
        if ((specValue instanceof WrapSize) && ((WrapSize) specValue).mode == ColorUtils.WRAP) {
            z = false;
        }
        AnimationSpec animationSpec = this.animation;
        MotionSpec motionSpec = this.motion;
        if (motionSpec.isEnabled() && DurationSpec.isValid(animationSpec.duration) && z) {
            EffectUtils.runEffect(animationSpec.key, new DurationSpec(animationSpec.duration), new CursorBlinkContinuation(animatedFloat, null), composer2);
            // The modifier gets the shared float plus all four specs captured at construction.
            modifierChain = ChainUtils.then(receiver, new AnimatedModifier(animatedFloat, this.alignment, this.animation, this.motion, this.size));
        } else {
            modifierChain = ModifierChain.Companion.INSTANCE;
        }
        composer2.endReplaceableGroup();
        return modifierChain;
    }
}
