/*
 * Places content in a single layout node whose measure policy sizes the node to its largest child
 * and puts every child at the origin. It follows the composer's restart-group protocol. Bits in
 * changed and flags record whether each argument changed or was left at its default, which lets
 * the body be skipped when nothing changed. Once the group ends, a lambda is registered that calls
 * contentBox again with the same modifier and content.
 */
package app.sdk;

public final class ContentBox {

    public static final void contentBox(
            ModifierChain modifier,
            Function2<? super Composer2, ? super Integer, Unit> content,
            Composer2 composer2,
            int changed,
            int flags
    ) {
        Intrinsics.checkNotNullParameter(content, "content");

        Composer composer = composer2.startRestartGroup(-2105228848);
        int scope = changed;

        // Bit 1 of flags means the modifier was defaulted, so its slot is marked static with 6.
        // Otherwise, unless the caller already filled bits 1 to 3 of changed (mask 14), the
        // composer compares the modifier and records 4 if it changed or 2 if it is the same.
        if ((flags & 1) != 0) {
            scope |= 6;
        } else if ((changed & 14) == 0) {
            scope |= composer.changed(modifier) ? 4 : 2;
        }

        // The same check applies to content in the next three-bit slot: 48 if defaulted, otherwise
        // 32 if changed or 16 if the same, computed only when mask 112 of changed is clear.
        if ((flags & 2) != 0) {
            scope |= 48;
        } else if ((changed & 112) == 0) {
            scope |= composer.changed(content) ? 32 : 16;
        }

        // Mask 91 keeps bit 0 and the key bits of both slots. A result of 18 (2 | 16) means both
        // arguments were recorded as the same and bit 0 is clear; only then, and only if the
        // composer is skipping, is the body skipped.
        if ((scope & 91) == 18 && composer.skipping()) {
            composer.skipToGroupEnd();
        } else {
            if ((flags & 1) != 0) {
                modifier = ModifierChain.Companion.INSTANCE;
            }

            ComposeRuntimeKey composeRuntimeKey = ComposeRuntime.INSTANCE;
            MaxSizeMeasurePolicy measurePolicy = MaxSizeMeasurePolicy.INSTANCE;

            composer.startReplaceableGroup(-1323940314);
            Density density = (Density) composer.consume(CompositionLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(CompositionLocals.LocalLayoutDirection);
            ViewConfiguration2 viewConfiguration = (ViewConfiguration2) composer.consume(CompositionLocals.LocalViewConfiguration);

            ComposeNode.Companion.getClass();
            NodeFactory createNodeFactory = ComposeNode.Setters.constructor;

            ModifierMaterializer materialized = LayoutMaterializers.materializerOf(modifier);
            int mask = (scope << 3) & 112;
            int dirtyShifted = ((scope >> 3) & 14) | mask;
            int wrapperShift = ((dirtyShifted << 9) & 7168) | 6;

            if (!(composer.applier instanceof Applier)) {
                AppUtils2.throwInvalidApplier();
                throw null;
            }

            composer.startNode();

            if (composer.inserting) {
                composer.createNode(createNodeFactory);
            } else {
                composer.useNode();
            }

            composer.reusing = false;

            NodeUpdater.set(composer, measurePolicy, ComposeNode.Setters.setMeasurePolicy);
            NodeUpdater.set(composer, density, ComposeNode.Setters.setDensity);
            NodeUpdater.set(composer, layoutDirection, ComposeNode.Setters.setLayoutDirection);
            ComposeHelpers.invokeMaterializer((wrapperShift >> 3) & 112, materialized, io.sentry.util.thread.a.c(composer, viewConfiguration, ComposeNode.Setters.setViewConfiguration, composer), composer, 2058660585);

            // content gets its own changed bits by moving the content slot down to the first slot.
            // Example: content recorded as the same (16) becomes (16 >> 3) & 14 = 2, is shifted up
            // by 9 to 1024, then back down, so content is invoked with 2.
            content.invoke(composer, (wrapperShift >> 9) & 14);

            composer.endGroup(false);
            composer.endGroup(true);
            composer.endGroup(false);
        }

        // When a scope is returned, its update lambda calls contentBox again with bit 0 of changed
        // set. By the mask-91 check above, that bit rules out skipping, so the body runs again.
        ScopeUpdate scope2 = composer.endRestartGroup();

        if (scope2 != null) {
            ModifierChain modifierCopy = modifier;

            final class ContentBoxUpdate extends Lambda implements Function2 {
                public ContentBoxUpdate() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composer, Object value) {
                    Composer2 composerArg = (Composer2) composer;
                    ((Number) value).intValue();

                    int changedNext = changed | 1;
                    ContentBox.contentBox(modifierCopy, content, composerArg, changedNext, flags);

                    return Unit.INSTANCE;
                }
            }

            scope2.updateScope = new ContentBoxUpdate();
        }
    }
}
