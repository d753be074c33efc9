/*
 * Cache of jar-list states keyed by string that keeps every cached list consistent when one jar
 * changes. update replaces the matching jar, found by id, in each entry that is still valid, and
 * keeps that entry's total balance. It then stores a one-jar state under the jar's own id. put
 * stores a whole list and then runs update for each of its jars, so the per-jar entries and the
 * other lists pick up the new values.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import java.time.Clock;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class BalanceCache extends RepositoryCache<JarListState> {
    public BalanceCache(Clock clock) {
        super(clock);
    }

    public final void update(Jar jar) {
        Intrinsics.checkNotNull(jar, "jar");
        for (MutableStateFlow<ResourceCacheEntry<JarListState>> holder : CollectionsKt.toList(this.cache.values())) {
            ResourceCacheEntry<JarListState> cacheEntry = holder.getValue();
            // Expired or empty entries are skipped rather than refreshed.
            JarListState jarListState = cacheEntry != null ? cacheEntry.getIfValid() : null;
            if (jarListState != null) {
                Iterable<Jar> iterable = (Iterable) jarListState.jars;
                ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator<Jar> it = iterable.iterator();
                while (it.hasNext()) {
                    Jar current = it.next();
                    if (Intrinsics.areEqual(current.getId(), jar.getId())) {
                        current = jar;
                    }
                    arrayList.add(current);
                }
                // The entry's total balance is kept as it was; it is not recomputed from the
                // replaced jar.
                CurrencyAmount totalBalance = jarListState.totalBalance;
                Intrinsics.checkNotNull(totalBalance, "totalBalance");
                holder.setValue(ResourceCacheEntry.withContent(cacheEntry, new JarListState(totalBalance, arrayList)));
            }
        }
        String cacheKey = jar.getId().value;
        super.put(new JarListState(jar.getBalance(), CollectionsKt.listOf(jar)), cacheKey);
    }

    @Override
    public final void put(JarListState jarListState, String str) {
        Intrinsics.checkNotNull(str, "cacheKey");
        Intrinsics.checkNotNull(jarListState, "data");
        super.put(jarListState, str);
        for (Jar jar : jarListState.jars) {
            update(jar);
        }
    }
}
