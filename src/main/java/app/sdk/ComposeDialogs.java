/*
 * Hosts composable dialogs and the box layout that holds their content. Dialog records in the
 * changed bitmask which arguments changed and skips its body when none did. Otherwise it keeps one
 * remembered DialogWrapper per view and density, and feeds it content through a remembered state.
 * A disposable effect shows the dialog, and a side effect pushes the latest dismiss callback,
 * properties and layout direction into it. Container emits a single layout node with a box measure
 * policy and runs the content inside it. Both functions register a restart lambda that calls them
 * again.
 */
package app.sdk;

import androidx.compose.runtime.MutableState;
import android.view.View;

import java.util.UUID;

public final class ComposeDialogs {
    public static final void Dialog(Function0<Unit> function0, DialogProperties dialogProperties, Function2<? super Composer2, ? super Integer, Unit> function2, Composer2 composer2, int i, int i2) {
        int i4 = i;
        Intrinsics.checkNotNullParameter(function0, "onDismissRequest");
        Intrinsics.checkNotNullParameter(function2, "content");
        ConcreteComposer composer = composer2.startRestartGroup(-2032877254);
        // i keeps per-argument change flags in slots 14, 112 and 896, above force bit 0. i2 has
        // one bit per argument (1, 2, 4); a set bit fills that argument's slot without asking the
        // composer, and only bit 2 substitutes a default value. An empty slot is filled from
        // composer.changed: 4 or 2 for the dismiss callback, 32 or 16 for properties, and 256 or
        // 128 for content.
        if ((i2 & 1) != 0) {
            i4 = i | 6;
        } else if ((i & 14) == 0) {
            i4 = (composer.changed(function0) ? 4 : 2) | i;
        }
        DialogProperties dialogProperties2;
        if ((i & 112) == 0) {
            int i3;
            if ((i2 & 2) == 0) {
                dialogProperties2 = dialogProperties;
                if (composer.changed(dialogProperties)) {
                    i3 = 32;
                } else {
                    i3 = 16;
                }
            } else {
                dialogProperties2 = dialogProperties;
                i3 = 16;
            }
            i4 |= i3;
        } else {
            dialogProperties2 = dialogProperties;
        }
        if ((i2 & 4) != 0) {
            i4 |= 384;
        } else if ((i & 896) == 0) {
            i4 |= composer.changed(function2) ? 256 : 128;
        }
        // 731 keeps bit 0 plus the low and high bit of each slot, and 146 requires bits 1, 4 and 7
        // only. With nothing changed, 2|16|128 = 146, so the body is skipped while the composer is
        // skipping. If the content changed, 2|16|256 = 274 and 274 & 731 = 18, so the body runs.
        if ((i4 & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            composer.startDefaults();
            // The restart lambda sets bit 0, so a restarted call keeps the captured properties
            // unless the composer reports its defaults as invalid.
            if ((i & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                int i3 = i2 & 2;
            } else if ((i2 & 2) != 0) {
                dialogProperties2 = new DialogProperties(0);
            }
            composer.endDefaults();
            ComposeRuntime.RuntimeHolder runtimeHolder = ComposeRuntime.runtimeHolder;
            View view = (View) composer.consume(AndroidLocals.LocalView);
            Density density = (Density) composer.consume(ComposeLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(ComposeLocals.LocalLayoutDirection);
            ComposeLocal currentLocals = ComposeHelpers.currentLocals(composer);
            MutableState rememberState = StateHelpers.rememberState(function2, composer);
            UUID uuid = (UUID) SaveableHelpers.rememberSaveable(new Object[0], null, DialogIdFactory.INSTANCE, composer, 6);
            composer.startReplaceableGroup(511388516);
            // A wrapper is built only on first composition, when the slot is EMPTY, or when the
            // view or density changed. The dismiss callback, properties and layout direction are
            // not keys here; they reach an existing wrapper through the side effect further down.
            boolean changed = composer.changed(view) | composer.changed(density);
            Object remembered = composer.rememberedValue();
            if (changed || remembered == Composer2.Companion.EMPTY) {
                Intrinsics.checkNotNullExpressionValue(uuid, "dialogId");
                DialogWrapper dialogWrapper = new DialogWrapper(function0, dialogProperties2, view, layoutDirection, density, uuid);
                final class DialogContent extends Lambda implements Function2 {
                    public DialogContent() {
                        super(2);
                    }

                    @Override
                    public final Object invoke(Object obj, Object obj2) {
                        Composer2 composer3 = (Composer2) obj;
                        // 11 keeps bit 0 plus the low and high bit of the one argument slot. A
                        // value of 2 means the argument is unchanged and the call is not forced,
                        // so the content group is skipped.
                        if ((((Number) obj2).intValue() & 11) == 2 && composer3.getSkipping()) {
                            composer3.skipToGroupEnd();
                        } else {
                            ComposeRuntime.RuntimeHolder runtimeHolder2 = ComposeRuntime.runtimeHolder;
                            ComposeDialogs.Container(DefaultDialogContent.modifier(ModifierChain.Companion.INSTANCE, false, DialogDefaults.INSTANCE), ComposeHelpers.rememberComposableLambda(composer3, -533674951, new DialogScaffold((ReadableState) rememberState)), composer3, 48, 0);
                        }
                        return Unit.INSTANCE;
                    }
                }
                ComposableLambda composableLambdaNonMemoized = ComposeHelpers.composableLambdaNonMemoized(488261145, new DialogContent(), true);
                // The parent context, the content and the compositionRequested flag are all set
                // before createComposition is called.
                Intrinsics.checkNotNullParameter(currentLocals, "parentComposition");
                ComposeDialog composeDialog = dialogWrapper.dialog;
                composeDialog.setParentCompositionContext(currentLocals);
                composeDialog.content.setValue(composableLambdaNonMemoized);
                composeDialog.compositionRequested = true;
                composeDialog.createComposition();
                // Storing the wrapper lets later passes reuse it, and reassigning remembered lets
                // this pass use it too.
                composer.updateRememberedValue(dialogWrapper);
                remembered = dialogWrapper;
            }
            composer.end(false);
            DialogWrapper dialogWrapper2 = (DialogWrapper) remembered;
            final class DialogEffect extends Lambda implements Function1 {
                public DialogEffect() {
                    super(1);
                }

                @Override
                public final Object invoke(Object obj) {
                    Intrinsics.checkNotNullParameter((DisposableScope) obj, "$this$DisposableEffect");
                    DialogWrapper shownDialog = dialogWrapper2;
                    shownDialog.show();
                    return new DialogDisposable(shownDialog);
                }
            }
            // The effect is keyed on the wrapper. It shows the dialog and returns a
            // DialogDisposable built around the same wrapper.
            EffectUtils.disposableEffect(dialogWrapper2, new DialogEffect(), composer);
            DialogProperties dialogProperties3 = dialogProperties2;
            final class DialogDispose extends Lambda implements Function0 {
                public DialogDispose() {
                    super(0);
                }

                @Override
                public final Object invoke() {
                    dialogWrapper2.updateParameters(function0, dialogProperties3, layoutDirection);
                    return Unit.INSTANCE;
                }
            }
            // Runs after each successful composition and copies the current dismiss callback,
            // properties and layout direction into the remembered wrapper, because these values
            // never cause a rebuild.
            EffectUtils.sideEffect(new DialogDispose(), composer);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            DialogProperties dialogProperties4 = dialogProperties2;
            final class DialogUpdate extends Lambda implements Function2 {
                public DialogUpdate() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer2 composer3 = (Composer2) obj;
                    ((Number) obj2).intValue();
                    // The call is passed i | 1, which sets bit 0, together with the properties
                    // captured after defaults were resolved; i2 is passed unchanged.
                    ComposeDialogs.Dialog(function0, dialogProperties4, function2, composer3, i | 1, i2);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdate.block = new DialogUpdate();
        }
    }

    public static final void Container(ModifierChain modifierChain, Function2 function2, Composer2 composer2, int i, int i2) {
        ConcreteComposer composer = composer2.startRestartGroup(-1177876616);
        int i5 = i2 & 1;
        int i3;
        if (i5 != 0) {
            i3 = i | 6;
        } else if ((i & 14) == 0) {
            i3 = (composer.changed(modifierChain) ? 4 : 2) | i;
        } else {
            i3 = i;
        }
        if ((i2 & 2) != 0) {
            i3 |= 48;
        } else if ((i & 112) == 0) {
            i3 |= composer.changed(function2) ? 32 : 16;
        }
        // Container has two slots: 14 for the modifier and 112 for the content. 91 keeps bit 0 and
        // both bits of each slot, and 18 requires only bits 1 and 4, so an unchanged or static
        // pair is skipped.
        if ((i3 & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (i5 != 0) {
                modifierChain = ModifierChain.Companion.INSTANCE;
            }
            ComposeRuntime.RuntimeHolder runtimeHolder = ComposeRuntime.runtimeHolder;
            BoxMeasurePolicy boxMeasurePolicy = BoxMeasurePolicy.INSTANCE;
            composer.startReplaceableGroup(-1323940314);
            Density density = (Density) composer.consume(ComposeLocals.LocalDensity);
            LayoutDirection layoutDirection = (LayoutDirection) composer.consume(ComposeLocals.LocalLayoutDirection);
            ViewConfiguration2 viewConfiguration2 = (ViewConfiguration2) composer.consume(ComposeLocals.LocalViewConfiguration);
            LayoutConstraints.Factory layoutNodeFactory = ComposeNode.Companion.CONSTRUCTOR;
            ComposableLambda materializer = ComposableFactory.materializerOf(modifierChain);
            // Traced for i3 = 18: 144 & 112 = 16, 2 & 14 = 2, and 16 | 2 = 18. Then 18 << 9 =
            // 9216, 9216 & 7168 = 1024, and | 6 gives 1030. The content is later invoked with 1030
            // >> 9 & 14 = 2.
            int i8 = (i3 << 3 & 112 | i3 >> 3 & 14) << 9 & 7168 | 6;
            if (!(composer.applier instanceof Applier)) {
                ComposeHelpers.throwInvalidApplier();
                throw null;
            }
            composer.startReusableNode();
            if (composer.inserting) {
                composer.createNode(layoutNodeFactory);
            } else {
                composer.useNode();
            }
            composer.reusing = false;
            SdkUtils.setIfChanged(composer, boxMeasurePolicy, ComposeNode.Companion.SET_MEASURE_POLICY);
            SdkUtils.setIfChanged(composer, density, ComposeNode.Companion.SET_DENSITY);
            SdkUtils.setIfChanged(composer, layoutDirection, ComposeNode.Companion.SET_LAYOUT_DIRECTION);
            LayoutGroups.applyMaterializer(i8 >> 3 & 112, materializer, io.sentry.util.thread.a.c(composer, viewConfiguration2, ComposeNode.Companion.SET_VIEW_CONFIGURATION, composer), composer, 2058660585);
            function2.invoke(composer, i8 >> 9 & 14);
            // end(true) closes the node started above. The end(false) calls on either side balance
            // the other open groups, so their number and order must match the starts.
            composer.end(false);
            composer.end(true);
            composer.end(false);
        }
        ScopeUpdate scopeUpdate = composer.endRestartGroup();
        if (scopeUpdate != null) {
            scopeUpdate.block = new ContainerUpdate(modifierChain, function2, i, i2);
        }
    }
}
