/*
 * Lays out content through subcomposition, giving the content lambda the incoming constraints
 * through a scope. The function follows the Compose-style calling convention: changed carries
 * per-parameter change bits from the caller, defaults flags parameters left at their defaults, and
 * the combined dirty bits decide whether the body can be skipped. The measure lambda is cached and
 * rebuilt only when content or the measure rule changes. A restart block reruns the function with
 * the same arguments when its scope is invalidated.
 */
package app.sdk;

import kotlin.Unit;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SubcomposeContainerKt {
    public static final void SubcomposeContainer(ModifierChain modifier, ContentAlignment alignment, boolean propagate,
            Func3<? super ContainerScope, ? super Composer2, ? super Integer, Unit> content, Composer2 composer,
            int changed, int defaults) {
        // Bit 0 forces a rerun. Each parameter then has three bits: modifier 1-3, alignment 4-6,
        // propagate 7-9 and content 10-12. In each slot the lowest value (2, 16, 128, 1024) means
        // unchanged, the next (4, 32, 256, 2048) means changed, and both bits (6, 48, 384, 3072)
        // mark a defaulted parameter.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(content, "content");
        ActiveComposer restartComposer = composer.startGroup(1781813501);
        int modifierDefault = defaults & 1;
        ModifierChain modifierValue;
        // A defaulted modifier is marked without asking the composer. The real default is filled
        // in below only if the body runs.
        if (modifierDefault != 0) {
            dirty = changed | 6;
            modifierValue = modifier;
        } else if ((changed & 14) == 0) {
            modifierValue = modifier;
            dirty = (restartComposer.changed(modifier) ? 4 : 2) | changed;
        } else {
            modifierValue = modifier;
        }
        int alignmentDefault = defaults & 2;
        ContentAlignment alignmentValue;
        if (alignmentDefault != 0) {
            dirty |= 48;
            alignmentValue = alignment;
        } else if ((changed & 112) == 0) {
            alignmentValue = alignment;
            dirty |= restartComposer.changed(alignment) ? 32 : 16;
        } else {
            alignmentValue = alignment;
        }
        int propagateDefault = defaults & 4;
        if (propagateDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= restartComposer.changedBoolean(propagate) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= restartComposer.changed(content) ? 2048 : 1024;
        }
        // 5851 keeps the lowest and highest bit of each slot plus bit 0. A value of 1170 means no
        // slot reports changed and no rerun is forced. Example: if content changed, its slot holds
        // 2048, the masked value becomes 146 and the body runs.
        if ((5851 & dirty) == 1170 && restartComposer.isSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are filled in only here, after the skip check, so a skipped call never
            // evaluates them.
            if (modifierDefault != 0) {
                modifierValue = ModifierChain.Companion.INSTANCE;
            }
            if (alignmentDefault != 0) {
                alignmentValue = ((ContentAlignment.Companion) null).defaultAlignment;
            }
            if (propagateDefault != 0) {
                propagate = false;
            }
            UiNode.Companion nodeCompanion = UiNode.companion;
            // Obtains the measure rule for the current alignment and propagate values.
            MeasureRule measureRule = ContainerMeasure.rememberRule(alignmentValue, propagate, restartComposer);
            restartComposer.startReplaceGroup(511388516);
            // The non-short-circuit | makes both changed calls run on every pass.
            boolean invalid = restartComposer.changed(content) | restartComposer.changed(measureRule);
            Object cached = restartComposer.rememberedValue();
            // Rebuilds the measure lambda when content or the rule changed, or when nothing has
            // been stored yet.
            if (invalid || cached == Composer2.Companion.EMPTY) {
                // dirty is reassigned above, so the lambda captures this fixed copy instead.
                int dirtyCopy = dirty;
                // Measures the content with the incoming constraints exposed through the container scope
                final class MeasureBlock extends BaseLambda implements Func2 {
                    public MeasureBlock() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object scopeObj, Object constraintsObj) {
                        SubcomposeScope scope = (SubcomposeScope) scopeObj;
                        long constraints = ((LayoutConstraints) constraintsObj).packedValue;
                        Intrinsics.checkNotNullParameter(scope, "$this$SubcomposeLayout");
                        // Each measure pass builds a new scope from that pass's constraints, so
                        // content always sees the current constraints.
                        ContainerScopeImpl containerScope = new ContainerScopeImpl(scope, constraints);
                        // Unit is the only slot key, so all of the content is subcomposed as a
                        // single slot on each pass.
                        List<MeasurableItem> measurables = scope.subcompose(Unit.INSTANCE,
                                ComposableLambdas.create(-1945019079, new ContainerContent(content, containerScope, dirtyCopy), true));
                        return measureRule.measure(scope, measurables, constraints);
                    }
                }
                cached = new MeasureBlock();
                restartComposer.updateRememberedValue(cached);
            }
            restartComposer.endReplaceGroup(false);
            // dirty & 14 passes on only the modifier's change bits, the only tracked parameter the
            // host receives.
            SubcomposeHost.render(modifierValue, (Func2) cached, restartComposer, dirty & 14, 0);
        }
        // propagate may have been replaced by its default above, so this fixed copy is what the
        // restart block captures.
        boolean propagateCopy = propagate;
        ScopeUpdate updateScope = restartComposer.endRestartGroup();
        // A null scope means no restart is scheduled, so no restart block is attached.
        if (updateScope != null) {
            ModifierChain modifierCopy = modifierValue;
            ContentAlignment alignmentCopy = alignmentValue;
            final class RestartBlock extends BaseLambda implements Func2 {
                public RestartBlock() {
                    super(2);
                }

                @Override
                public final Object invoke(Object composerObj, Object changedObj) {
                    Composer2 nextComposer = (Composer2) composerObj;
                    ((Number) changedObj).intValue();
                    // Reruns with the same arguments and defaults mask, and sets bit 0 of changed
                    // so the rerun is not skipped.
                    SubcomposeContainerKt.SubcomposeContainer(modifierCopy, alignmentCopy, propagateCopy, content, nextComposer, changed | 1, defaults);
                    return Unit.INSTANCE;
                }
            }
            updateScope.block = new RestartBlock();
        }
    }
}
