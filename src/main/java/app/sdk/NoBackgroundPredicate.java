/*
 * Singleton predicate that keeps a SectionDividerViewHolder only when its divider view has no
 * background drawable. It casts its argument, so it has to run after a type filter such as
 * IsItemViewHolderPredicate.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class NoBackgroundPredicate extends Lambda implements Function1 {
    public static final NoBackgroundPredicate INSTANCE = new NoBackgroundPredicate(1);

    public NoBackgroundPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        SectionDividerViewHolder sectionDividerViewHolder = (SectionDividerViewHolder) obj;
        Intrinsics.checkNotNullParameter(sectionDividerViewHolder, "");
        return Boolean.valueOf(sectionDividerViewHolder.dividerView.getBackground() == null);
    }
}
