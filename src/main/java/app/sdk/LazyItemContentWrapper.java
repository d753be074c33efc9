/*
 * Adapts a three-argument item content lambda to the four-argument item form by dropping the index
 * and passing on the composer flags.
 */
package app.sdk;

public final class LazyItemContentWrapper extends Lambda implements Function4 {
    public final Function3<LazyItemScope, Composer2, Integer, Unit> $content;

    public LazyItemContentWrapper(Function3<? super LazyItemScope, ? super Composer2, ? super Integer, Unit> function3) {
        super(4);
        this.$content = (Function3<LazyItemScope, Composer2, Integer, Unit>) function3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        LazyItemScope lazyItemScope = (LazyItemScope) obj;
        ((Number) obj2).intValue();
        Composer2 composer2 = (Composer2) obj3;
        int intValue = ((Number) obj4).intValue();
        Intrinsics.checkNotNullParameter(lazyItemScope, "$this$$receiver");
        // If the low flag bits are unset, they are filled from the scope: 4 if it changed, 2 if
        // not.
        if ((intValue & 14) == 0) {
            intValue |= composer2.changed(lazyItemScope) ? 4 : 2;
        }
        // Content runs unless the masked flags equal 130 while the composer is skipping. For
        // example, a changed scope gives 4 & 651 = 4, so content runs and receives only intValue &
        // 14.
        if ((intValue & 651) != 130 || !composer2.isSkipping()) {
            ComposeRuntime$Scope scope = ComposeRuntime.INSTANCE;
            this.$content.invoke(lazyItemScope, composer2, Integer.valueOf(intValue & 14));
        } else {
            composer2.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
