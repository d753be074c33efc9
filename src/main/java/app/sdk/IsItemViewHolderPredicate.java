/*
 * Singleton one-argument predicate that returns true only for SectionDividerViewHolder objects;
 * the decoration uses it to narrow the mixed view holders before casting them.
 */
package app.sdk;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IsItemViewHolderPredicate extends Lambda implements Function1 {
    public static final IsItemViewHolderPredicate INSTANCE = new IsItemViewHolderPredicate(1);

    public IsItemViewHolderPredicate(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        return Boolean.valueOf(obj instanceof SectionDividerViewHolder);
    }
}
