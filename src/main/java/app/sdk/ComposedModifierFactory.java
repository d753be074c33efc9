/*
 * Composable body behind a composed modifier. Given the modifier chain, the composer and the
 * change flags, it asks an indication factory for state tied to the stored interaction source. It
 * then wraps that state in an IndicationNode that is remembered across recompositions. A null
 * factory falls back to NoModifierFactory.INSTANCE.
 */
package app.sdk;

public final class ComposedModifierFactory extends Lambda implements Function3 {
    public final ModifierFactory $factory;
    public final InteractionSource $interactionSource;

    public ComposedModifierFactory(ModifierFactory modifierFactory, WritableInteractionSource interactionSource) {
        super(3);
        this.$factory = modifierFactory;
        this.$interactionSource = interactionSource;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ModifierChain modifierChain = (ModifierChain) obj;
        Composer2 composer2 = (Composer2) obj2;
        ComposedLambdaSupport.start((Number) obj3, modifierChain, "$this$composed", composer2, -353972293);
        ComposeTracing.Tracer tracer = ComposeTracing.tracer;
        ModifierFactory modifierFactory = this.$factory;
        if (modifierFactory == null) {
            modifierFactory = NoModifierFactory.INSTANCE;
        }
        IndicationState indicationState = modifierFactory.createInstance(this.$interactionSource, composer2);
        // The node is rebuilt only when the indication state changed since the last composition or
        // nothing has been remembered yet; otherwise the stored node is reused.
        composer2.startReplaceableGroup(1157296644);
        boolean changed = composer2.changed(indicationState);
        Object remembered = composer2.rememberedValue();
        if (changed || remembered == Composer2.Companion.Empty) {
            remembered = new IndicationNode(indicationState);
            composer2.updateRememberedValue(remembered);
        }
        composer2.endReplaceableGroup();
        IndicationNode indicationNode = (IndicationNode) remembered;
        composer2.endReplaceableGroup();
        return indicationNode;
    }
}
