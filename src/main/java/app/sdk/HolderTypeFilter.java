/*
 * Predicate that keeps only DividerViewHolder instances; the divider decoration uses the shared
 * INSTANCE to filter child holders.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class HolderTypeFilter extends Lambda implements Function1 {
    public static final HolderTypeFilter INSTANCE = new HolderTypeFilter(1);

    public HolderTypeFilter(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object obj) {
        return obj instanceof DividerViewHolder;
    }
}
