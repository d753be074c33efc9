/*
 * Shared predicate that returns true only for DateAmountViewHolder instances; TimelineDecoration
 * filters RecyclerView children with it.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;


public final class TimelineItemPredicate  extends Lambda implements Function1 {
    public static final TimelineItemPredicate INSTANCE = new TimelineItemPredicate(1);

    public TimelineItemPredicate(int n) {
        super(n);
    }

    @Override
    public final Object invoke(Object object) {
        return object instanceof DateAmountViewHolder;
    }
}
