/*
 * Runs the given composable content with LocalPermissionAwareActivityProvider bound to null. The
 * work happens inside a restart group, so the call can be skipped or re-run on recomposition.
 */
package app.sdk;

public final class ComposeContentHost {

    public static final void Content(final Function2<? super Composer2, ? super Integer, Unit> function2, Composer2 composer2, final int i) {
        int i2;
        Intrinsics.checkNotNullParameter(function2, "content");
        RestartGroupComposer composer2StartRestartGroup = composer2.startRestartGroup(336063542);
        // If the caller did not report the content's change state (mask 14), it is computed here:
        // 4 when changed, 2 when unchanged.
        if ((i & 14) == 0) {
            i2 = i | (composer2StartRestartGroup.changed(function2) ? 4 : 2);
        } else {
            i2 = i;
        }
        // Skips only when the bits say unchanged (2 under mask 11) and the composer allows
        // skipping.
        if ((i2 & 11) != 2 || !composer2StartRestartGroup.getSkipping()) {
            ComposeTracing.Tracer tracer = ComposeTracing.TRACER;
            // The content's bits move up one three-bit slot, since content is the provider's
            // second argument.
            CompositionLocalKt.CompositionLocalProvider(new ProvidedValue[]{LocalPermissionAwareActivityProvider.INSTANCE.provides(null)}, function2, composer2StartRestartGroup, ((i2 << 3) & 112) | 8);
        } else {
            composer2StartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdate scopeUpdateEndRestartGroup = composer2StartRestartGroup.endRestartGroup();
        if (scopeUpdateEndRestartGroup != null) {
            final class ContentLambda extends Lambda implements Function2 {
                public ContentLambda() {
                    super(2);
                }

                @Override
                public final Object invoke(Object obj, Object obj2) {
                    Composer2 composer22 = (Composer2) obj;
                    ((Number) obj2).intValue();
                    // Re-entry uses the caller's original flags with bit 1 set.
                    int i3 = i | 1;
                    ComposeContentHost.Content(function2, composer22, i3);
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateEndRestartGroup.updateBlock = new ContentLambda();
        }
    }
}
