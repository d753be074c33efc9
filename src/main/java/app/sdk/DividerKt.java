/*
 * Draws a horizontal divider inside a restartable composition group. It works out which arguments
 * changed, skips the body when none did, fills in defaulted arguments, and emits a full-width box
 * whose height is the stroke and whose background is the color. When the group can restart, it
 * stores a lambda that calls Divider again with the resolved values.
 */
package app.sdk;

public final class DividerKt {
    public static final void Divider(ModifierChain modifier, long color, float thickness, float startIndent, Composer2 composer, int changed, int defaults) {
        int dirty;
        ModifierChain resolvedModifier = modifier;
        GroupComposer group = composer.startRestartGroup(-1249392198);
        // Each bit in defaults marks one argument left at its default, as the later branches show:
        // 1 modifier, 2 color, 4 thickness, 8 startIndent.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            // The modifier is compared with the last composition only when the caller's changed
            // bits give no state for it.
            dirty = (group.changed(modifier) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= (defaults & 2) == 0 && group.changedLong(color) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= group.changedFloat(thickness) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= group.changedFloat(startIndent) ? 2048 : 1024;
        }
        // skip the body when no argument changed since the last composition
        if ((dirty & 5851) != 1170 || !group.isSkipping()) {
            group.startDefaults();
            ModifierChain empty = ModifierChain.Empty.INSTANCE;
            // A fresh call fills in the defaults. A restart passes changed | 1 and keeps the
            // stored values unless the composer marks the defaults invalid.
            if ((changed & 1) == 0 || group.isDefaultsInvalid()) {
                if ((defaults & 1) != 0) {
                    resolvedModifier = empty;
                }
                if ((defaults & 2) != 0) {
                    // The default color is the palette's onSurface at 12 percent alpha.
                    color = ColorUtils.withAlpha(((ColorPalette) group.consume(ContentColors.defaultColors)).onSurface(), 0.12f);
                }
                thickness = (defaults & 4) != 0 ? (float) 1 : thickness;
                if ((defaults & 8) != 0) {
                    startIndent = 0;
                }
            } else {
                group.skipToGroupEnd();
            }
            group.endDefaults();
            ModifierChain indentModifier;
            // A non-zero indent becomes start padding only; zero adds no modifier.
            if (startIndent != 0.0f) {
                indentModifier = FragmentExtensions.padding(empty, startIndent, 0.0f, 0.0f, 0.0f, 14);
            } else {
                indentModifier = empty;
            }
            group.startReplaceableGroup(1228914189);
            float strokeWidth = thickness;
            // A zero thickness is turned into one physical pixel; at density 2.0 the stroke
            // becomes 0.5.
            if (DpMath.isEqual(thickness, (float) 0)) {
                strokeWidth = 1.0f / ((Density) group.consume(CompositionLocals.localDensity)).getDensity();
            }
            group.endGroup(false);
            // Full width is applied after the indent padding, so the indent shortens the line from
            // its start side.
            BoxLayout.emit(BackgroundModifier.background(SizeModifiers.height(SizeModifiers.fillMaxWidth(resolvedModifier.then(indentModifier), 1.0f), strokeWidth), color, ShapeHolder.INSTANCE), group, 0);
        } else {
            group.skipToGroupEnd();
        }
        ScopeUpdate scope = group.endRestartGroup();
        if (scope != null) {
            // The values resolved above are captured so a restart draws with them instead of
            // resolving the defaults again.
            final ModifierChain restartModifier = resolvedModifier;
            final long restartColor = color;
            final float restartThickness = thickness;
            final float restartIndent = startIndent;
            class DividerContent extends Lambda implements Function2 {
                public DividerContent() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerArg, Object forceArg) {
                    Composer2 restartComposer = (Composer2) composerArg;
                    ((Number) forceArg).intValue();
                    // Passes changed | 1 to mark the call as a restart, along with the original
                    // defaults bits.
                    DividerKt.Divider(restartModifier, restartColor, restartThickness, restartIndent, restartComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            scope.block = new DividerContent();
        }
    }
}
