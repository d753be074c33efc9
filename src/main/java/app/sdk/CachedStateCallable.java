/*
 * Builds an event payload for one Context and caches it per Context in the holder's WeakHashMap. A
 * still-fresh cached payload seeds the builder; otherwise a payload is built from scratch. Because
 * the map holds its keys weakly, an entry can vanish once its Context is no longer strongly
 * reachable.
 */
package app.sdk;

import android.content.Context;

import java.util.WeakHashMap;
import java.util.concurrent.Callable;

public final class CachedStateCallable implements Callable {
    public final PayloadCache cacheHolder;
    public final Context context;

    public CachedStateCallable(PayloadCache cacheHolder, Context context) {
        this.cacheHolder = cacheHolder;
        this.context = context;
    }

    @Override
    public final Object call() throws Exception {
        PayloadCache holder = cacheHolder;
        final WeakHashMap cache = (WeakHashMap) holder.entries;
        final Context ctx = context;
        // A missing record counts as expired, so the first call for a Context always builds from
        // scratch.
        final TimestampedRecord cached = (TimestampedRecord) cache.get(ctx);
        // A cached payload is reused as the base while it is younger than the configured lifetime
        final EventPayload payload = (cached == null
            || Utility.instance.getValue().longValue()
                + cached.createdAtMillis
                < System.currentTimeMillis()
        )
            ? new EventPayloadBuilder(ctx).build()
            : new EventPayloadBuilder(ctx, cached.payload).build();
        ((WeakHashMap) holder.entries).put(ctx, new TimestampedRecord(payload));
        // Every call overwrites the Context's entry, whether the result was built from scratch or
        // on top of the cached base.
        return payload;
    }
}
