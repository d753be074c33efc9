/*
 * Compose slot lambda that, unless its group can be skipped, renders fallback alone or fallback
 * together with primary, with useFallbackFirst choosing between two layouts. Each branch runs
 * inside its own replaceable group with a distinct key, so switching branches between
 * recompositions replaces that group's slot content rather than reusing it.
 */
package app.sdk;

public final class ComposableSlotLambda extends Lambda implements Function2 {
    public final int changed;
    public final Function2<Composer2, Integer, Unit> primary;
    public final Function2<Composer2, Integer, Unit> fallback;
    public final boolean useFallbackFirst;

    public ComposableSlotLambda(
            Function2<? super Composer2, ? super Integer, Unit> function2,
            Function2<? super Composer2, ? super Integer, Unit> function22,
            int i,
            boolean z) {
        super(2);
        this.primary = (Function2<Composer2, Integer, Unit>) function2;
        this.fallback = (Function2<Composer2, Integer, Unit>) function22;
        this.changed = i;
        this.useFallbackFirst = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer2 = (Composer2) obj;
        // When the bits under mask 0xb equal 2 and the composer reports skipping, the whole group
        // is skipped and nothing is rendered.
        if ((((Number) obj2).intValue() & 0xb) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
        } else {
            int i = this.changed;
            Function2<Composer2, Integer, Unit> function2 = this.fallback;
            Function2<Composer2, Integer, Unit> function22 = this.primary;
            if (function22 == null) {
                composer2.startReplaceableGroup(59708346);
                // Forwarded flags: changed >> 21 & 14 moves bits 22 to 24 down to bits 1 to 3, so
                // changed = 0x400000 yields 2. The two-lambda branches also keep bits 4 to 6
                // through & 112.
                SlotContent.renderSingle((Function2) function2, composer2, i >> 21 & 14);
                composer2.endReplaceableGroup();
            } else if (this.useFallbackFirst) {
                composer2.startReplaceableGroup(59708411);
                SlotContent.renderStacked((Function2) function2, (Function2) function22, composer2, (i >> 21 & 14) | (i & 112));
                composer2.endReplaceableGroup();
            } else {
                composer2.startReplaceableGroup(59708478);
                SlotContent.renderInline((Function2) function2, (Function2) function22, composer2, (i >> 21 & 14) | (i & 112));
                composer2.endReplaceableGroup();
            }
        }
        return Unit.INSTANCE;
    }
}
