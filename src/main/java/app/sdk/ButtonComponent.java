/*
 * Composes a clickable box that centers its content and gives that content an alpha chosen by the
 * enabled flag. Button first fills in change bits for each argument. It then either skips, when
 * nothing changed, or applies defaults, builds the modifier, emits the layout node and runs
 * content. On exit it registers a restart block that calls Button again with the values it
 * resolved.
 */
package app.sdk;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class ButtonComponent {
    public static final float DEFAULT_PADDING = 24;

    /**
     * mask1 has one default bit per argument, in order: 1 onClick, 2 modifierChain, 4 enabled, 8
     * interactionSource, 0x10 content. mask0 has a three-bit slot per argument from bit 1 upward.
     * A defaulted argument gets both low bits of its slot. Otherwise an empty slot gets 4 when
     * comp0.changed reports a change, or 2 when it does not.
     */
    public static final void Button(Function0<Unit> onClick, ModifierChain modifierChain, boolean enabled, InteractionStream interactionSource, Function2<? super Composer2, ? super Integer, Unit> content, Composer2 composer, int mask0, int mask1) {
        int paramMask0 = mask0;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Intrinsics.checkNotNullParameter(content, "content");
        GroupComposer comp0 = composer.startRestartGroup(-111063634);
        // A slot the caller already filled is kept as is, so changed() is only consulted for slots
        // left at zero.
        if ((mask1 & 1) != 0) {
            paramMask0 |= 6;
        } else if ((mask0 & 14) == 0) {
            paramMask0 |= comp0.changed(onClick) ? 4 : 2;
        }
        boolean modifier = false;
        boolean interaction = false;
        InteractionStream interactionSource2 = null;
        ModifierChain modifierChain2 = null;

        // modifier ends up true only when the default bit is set, because the else-if branch
        // copies a modifierBool that is false there.
        boolean modifierBool = (mask1 & 2) != 0;
        if (modifierBool) {
            paramMask0 |= 0x30;
            modifier = modifierBool;
            modifierChain2 = modifierChain;
        } else if ((mask0 & 0x70) == 0) {
            modifier = modifierBool;
            modifierChain2 = modifierChain;
            paramMask0 |= comp0.changed(modifierChain) ? 32 : 16;
        } else {
            modifierChain2 = modifierChain;
        }

        boolean enabledTest = (mask1 & 4) != 0;
        if (enabledTest) {
            paramMask0 |= 0x180;
        } else if ((mask0 & 0x380) == 0) {
            paramMask0 |= comp0.changed(enabled) ? 0x100 : 0x80;
        }

        boolean interactionBool = (mask1 & 8) != 0;
        if (interactionBool) {
            paramMask0 |= 0xc00;
            interaction = interactionBool;
            interactionSource2 = interactionSource;
        } else if ((mask0 & 0x1c00) == 0) {
            interaction = interactionBool;
            interactionSource2 = interactionSource;
            paramMask0 |= comp0.changed(interactionSource) ? 0x800 : 0x400;
        } else {
            interactionSource2 = interactionSource;
        }

        if ((mask1 & 0x10) != 0) {
            paramMask0 |= 0x6000;
        } else if ((mask0 & 0xe000) == 0) {
            paramMask0 |= comp0.changed(content) ? 0x4000 : 0x2000;
        }

        ModifierChain modifierValue;
        boolean enabledValue;
        InteractionStream interactionSourceInstance;
        // The mask keeps bit 0 plus each slot's low and high bits. The value 9362 (0x2492)
        // requires every low bit set and every high bit and bit 0 clear. So one slot at 4
        // (changed) prevents skipping, while all slots at 2 give 0x2492 and skip if
        // comp0.skipping() agrees.
        if ((paramMask0 & 0xb6db) == 9362 && comp0.skipping()) {
            comp0.skipToGroupEnd();
            modifierValue = modifierChain2;
            enabledValue = enabled;
            interactionSourceInstance = interactionSource2;
        } else {
            if (modifier) {
                modifierChain2 = ModifierChain.Companion.INSTANCE;
            }
            if (enabledTest) {
                enabled = true;
            }
            // The first composition finds the empty sentinel, creates an InteractionStreamImpl and
            // stores it. Later passes get that same instance back.
            if (interaction) {
                comp0.startReplaceableGroup(-492369756);
                Object localInteractionSource = comp0.rememberedValue();
                if (localInteractionSource == Composer2.Companion.empty) {
                    localInteractionSource = new InteractionStreamImpl();
                    comp0.updateRememberedValue(localInteractionSource);
                }
                comp0.endReplaceableGroup(false);
                interactionSource2 = (InteractionStream) localInteractionSource;
            }
            ThemeValue themeValue = Theme.defaultValue;
            Intrinsics.checkNotNullParameter(modifierChain2, "<this>");
            ModifierChain borderModifier = ModifierHelper.decorate(modifierChain2, ScrollDefaults.DEFAULT, ClickDefaults.DEFAULT);

            ModifierChain withClick = ClickableHelper.clickable(borderModifier, interactionSource2, RippleDefaults.ripple(false, ButtonComponent.DEFAULT_PADDING, comp0, 0x36, 4), enabled, new ClickFlags(0), onClick, 8);

            AlignmentValue alignment = BoxAlignment.Companion.center;
            comp0.startReplaceableGroup(733328855);
            BoxMeasure containerMeasurer = BoxHelper.measurePolicy(alignment, false, comp0);
            comp0.startReplaceableGroup(-1323940314);

            Density composeUtils = (Density) comp0.consume(CompositionLocals.localDensity);
            LayoutDirection kmpUtils = (LayoutDirection) comp0.consume(CompositionLocals.localLayoutDirection);
            ViewConfiguration viewConfig = (ViewConfiguration) comp0.consume(CompositionLocals.localViewConfiguration);

            UiNode.Factory factory = ComposeNode.Constructor.factory;
            ModifierNode node = LayoutHelpers.materialize(withClick);

            // Only an Applier can host the node; any other applier ends in throwInvalidApplier.
            if (!(comp0.applier instanceof Applier)) {
                AppUtils2.throwInvalidApplier();
                throw null;
            }
            comp0.startDefaults();
            // While inserting, a new node is built from the factory; otherwise the node already at
            // this position is reused.
            if (comp0.inserting) {
                comp0.createNode(factory);
            } else {
                comp0.useNode();
            }
            comp0.applyingDefaults = false;
            SdkUtils.setIfChanged(comp0, containerMeasurer, ComposeNode.Constructor.setMeasurePolicy);
            SdkUtils.setIfChanged(comp0, composeUtils, ComposeNode.Constructor.setDensity);
            SdkUtils.setIfChanged(comp0, kmpUtils, ComposeNode.Constructor.setLayoutDirection);

            ContentLayout.emit(0, node, io.sentry.util.thread.a.c(comp0, viewConfig, ComposeNode.Constructor.setViewConfiguration, comp0), comp0, 2058660585);

            comp0.startReplaceableGroup(-2137368960);
            ProvidedValue[] values = new ProvidedValue[1];
            float disabledValue = 0.0F;
            comp0.startReplaceableGroup(-2146259096);
            // Each branch opens its own group key, which keeps the enabled and disabled paths
            // apart. The enabled path reuses the current contentAlpha, and the disabled path takes
            // CoroutineLauncher.disabled.
            if (enabled) {
                comp0.startReplaceableGroup(753555775);
                disabledValue = ((Number) comp0.consume(FloatDefaults.contentAlpha)).floatValue();
            } else {
                comp0.startReplaceableGroup(753555801);
                disabledValue = CoroutineLauncher.disabled(comp0, 6);
            }
            comp0.endReplaceableGroup(false);
            values[0] = FloatDefaults.contentAlpha.provides(disabledValue);

            // The shift moves content's slot (bits 13 to 15) down to bits 4 to 6, the slot of
            // provide's second argument. For example, a changed content (0x4000) arrives as 0x20.
            ProvideLocals.provide(values, content, comp0, ((paramMask0 >> 9) & 0x70) | 8);
            AccountTypeHelper.writeFlags(comp0, false, false, false, true);
            comp0.endReplaceableGroup(false);
            comp0.endReplaceableGroup(false);

            interactionSourceInstance = interactionSource2;
            modifierValue = modifierChain2;
            enabledValue = enabled;
        }

        ScopeUpdate nextUpdate = comp0.endRestartGroup();
        if (nextUpdate != null) {
            ModifierChain capturedModifier = modifierValue;
            boolean capturedEnabled = enabledValue;
            InteractionStream capturedInteractionSource = interactionSourceInstance;

            final class ButtonRecompose extends Lambda implements Function2 {
                ButtonRecompose() {
                    super(2);
                }

                @Override
                public final Object invoke(Object capturedComposer, Object capturedChanged) {
                    Composer2 composer = (Composer2) capturedComposer;
                    ((Number) capturedChanged).intValue();
                    // 1 | mask0 sets bit 0, which the skip test needs clear, so a restarted call
                    // always runs its body. mask1 is passed unchanged, so defaulted arguments are
                    // resolved again.
                    ButtonComponent.Button(onClick, capturedModifier, capturedEnabled, capturedInteractionSource, content, composer, 1 | mask0, mask1);
                    return Unit.INSTANCE;
                }
            }

            nextUpdate.updateBlock = new ButtonRecompose();
        }
    }
}
