/*
 * Keeps only the BillGroup entries whose isIncluded() returns true and pairs them with the date
 * range captured at construction, returning a BillGroupsState.
 */
package app.sdk;

import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillGroupFilter extends Lambda implements Function1 {
    public final ClosedRange<LocalDateTime> $createdAt;

    public BillGroupFilter(ClosedRange<LocalDateTime> dateRange) {
        super(1);
        this.$createdAt = dateRange;
    }

    @Override
    public final Object invoke(Object obj) {
        // A null list fails here, naming the parameter billGroups, instead of failing later inside
        // the loop.
        Intrinsics.checkNotNullParameter((List) obj, "billGroups");
        Iterable iterable = (Iterable) obj;
        Collection arrayList = new ArrayList();
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Input order is kept. An empty list, or one with no included groups, yields a state
            // holding an empty list.
            if (((BillGroup) next).isIncluded()) {
                arrayList.add(next);
            }
        }
        return new BillGroupsState(this.$createdAt, (List) arrayList);
    }
}
