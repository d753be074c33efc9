/*
 * Composable body that lays out caller content in a column filling the available space. When the
 * change bits allow it, the body is skipped. Otherwise it creates or reuses a layout node, gives
 * it the measure policy, density and layout direction, applies the materialized modifier and view
 * configuration, and then calls the content with the column scope.
 */
package app.sdk;

public final class ComposeContentLambda extends Lambda implements Function2 {
    public final Function3<ContentScope, Composer2, Integer, Unit> $content;
    public final int $$changed;

    public ComposeContentLambda(Function3<? super ContentScope, ? super Composer2, ? super Integer, Unit> function3, int i) {
        super(2);
        this.$content = (Function3<ContentScope, Composer2, Integer, Unit>) function3;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer2 composer = (Composer2) composerArg;
        // Skips the whole body when the change bits masked with 0xb equal 2 and the composer
        // reports that it can skip.
        if ((((Number) changedArg).intValue() & 0xb) == 2 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            // full-size column node hosting the content
            ModifierChain modifier = SizeModifiers.fillMaxSize(ModifierChain.Companion.INSTANCE);
            // Moves bits 1 to 3 of $$changed up to bits 10 to 12 and sets 6; for $$changed = 2
            // this gives 0x406.
            int flags = this.$$changed << 9 & 0x1c00 | 6;
            composer.startReplaceableGroup(-483455358);
            LayoutPolicy layoutPolicy = ColumnLayout.measurePolicy(Arrangements.vertical, ((Alignments.Defaults) null).horizontal, composer);
            composer.startReplaceableGroup(-1323940314);
            DisplayDensity density = (DisplayDensity) composer.consume(LocalValues.density);
            LayoutDirectionType layoutDirection = (LayoutDirectionType) composer.consume(LocalValues.layoutDirection);
            ViewConfig viewConfig = (ViewConfig) composer.consume(LocalValues.viewConfig);
            LayoutNodeCallbacks.COMPANION.getClass();
            UiNode.Factory nodeFactory = LayoutNodeCallbacks.Companion.nodeFactory;
            ModifierContent content = ModifierMaterializer.materialize(modifier);
            // Evaluates to 6 for every flags value built above, because flags bits 1 to 3 are
            // always 0b011 and end up outside the 0x1c00 mask.
            int nodeFlags = (flags << 3 & 0x70) << 9 & 0x1c00 | 6;
            if (!(composer.getApplier() instanceof NodeApplier)) {
                ComposeErrors.invalidApplier();
                throw null;
            }
            composer.startReusableNode();
            // A new node comes from the factory only while inserting; otherwise the existing node
            // is reused.
            if (composer.getInserting()) {
                composer.createNode(nodeFactory);
            } else {
                composer.useNode();
            }
            composer.disableReusing();
            SdkUtils.setIfChanged(composer, layoutPolicy, LayoutNodeCallbacks.Companion.setLayoutPolicy);
            SdkUtils.setIfChanged(composer, density, LayoutNodeCallbacks.Companion.setDensity);
            SdkUtils.setIfChanged(composer, layoutDirection, LayoutNodeCallbacks.Companion.setLayoutDirection);
            ContentInvoker.invokeAndStartGroup(nodeFlags >> 3 & 0x70, content, NodeUpdater.updateAndWrap(composer, viewConfig, LayoutNodeCallbacks.Companion.setViewConfig, composer), composer, 2058660585);
            composer.startReplaceableGroup(-1163856341);
            if ((nodeFlags >> 9 & 0xa) == 2 && composer.skipping()) {
                composer.skipToGroupEnd();
            } else {
                // The content receives flags bits 10 to 12 at bits 4 to 6, with 6 set; for flags
                // 0x406 that is 0x16.
                this.$content.invoke(ColumnScopeInstance.INSTANCE, composer, Integer.valueOf(flags >> 6 & 0x70 | 6));
            }
            LayoutGroups.end(composer);
        }
        return Unit.INSTANCE;
    }
}
