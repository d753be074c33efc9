/*
 * A Compose modifier that returns a NodeHolder wrapping content. The holder is kept in the
 * composer's remembered slot and rebuilt only when content changes.
 */
package app.sdk;

public final class ComposedModifier extends BaseLambda implements TriFunction {
    public final ItemTypeConstants content;

    public ComposedModifier(ItemTypeConstants constants) {
        super(3);
        this.content = constants;
    }

    @Override
    public final Object invoke(Object modifier, Object composerArg, Object changedFlags) {
        ModifierChain modifierChain = (ModifierChain) modifier;
        UiComposer composer = (UiComposer) composerArg;
        ComposeHelpers.beginComposed((Number) changedFlags, modifierChain, "$this$composed", composer, -307396750);
        ComposeRuntime.Marker marker = ComposeRuntime.marker;
        // The fixed key marks this remember group; changed and rememberedValue read from the
        // group.
        composer.startGroup(1157296644);
        boolean changed = composer.changed(this.content);
        Object target = composer.rememberedValue();
        // Reuse the remembered holder unless the content changed or nothing was remembered yet.
        if (changed || target == UiComposer.Companion.EMPTY) {
            target = new NodeHolder(this.content);
            composer.updateRememberedValue(target);
        }
        composer.endGroup();
        NodeHolder scrimColor = (NodeHolder) target;
        // Pairs with a group opened before this method's own startGroup, so both endGroup calls
        // are needed to keep the nesting balanced.
        composer.endGroup();
        return scrimColor;
    }
}
