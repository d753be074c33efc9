/*
 * Maps a Unit trigger to a flow of the bill group cached under a fixed key, with loading states
 * filtered out.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CacheLookupFunction extends Lambda implements Function1 {
    public final FinanceDataRepository cache;
    public final String key;

    public CacheLookupFunction(FinanceDataRepository cache, String key) {
        super(1);
        this.cache = cache;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj) {
        Unit it = (Unit) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // The cache lookup runs on each invocation rather than once at construction.
        CachedFlow<BillGroup> group = cache.billGroupCache.get(key);
        return FlowBuilder.filterLoading(new MappedFlow((Flow) group), false);
    }
}
