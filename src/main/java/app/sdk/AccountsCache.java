/*
 * Caches account lists by key and keeps them in step. Storing a list also stores each account
 * under its own id's value. Every valid cached list has any item with a matching id replaced by
 * the newest account object.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import java.time.Clock;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AccountsCache extends RepositoryCache<List<? extends AccountItem>> {
    @Override
    public final void put(List<? extends AccountItem> accounts, String str) {
        Intrinsics.checkNotNullParameter(str, "cacheKey");
        Intrinsics.checkNotNullParameter(accounts, "data");
        // Stored before the loop, so updateAccount also walks this list and swaps in the same
        // objects.
        super.put(accounts, str);
        Iterator<? extends AccountItem> it = accounts.iterator();
        while (it.hasNext()) {
            AccountItem next = it.next();
            updateAccount(/*account=*/next);
        }
    }

    public final void updateAccount(AccountItem accountItem) {
        Intrinsics.checkNotNullParameter(accountItem, "account");
        // Iterates a copied list of the cache's state flows; entries that are null or no longer
        // valid are skipped.
        Iterator it = CollectionsKt.toList(this.cache.values()).iterator();
        AccountId accountId = accountItem.id;
        while (true) {
            boolean hasNext = it.hasNext();
            if (!hasNext) {
                break;
            }
            MutableStateFlow entry = (MutableStateFlow) it.next();
            ResourceCacheEntry resourceCacheEntry = (ResourceCacheEntry) entry.getValue();
            List<? extends AccountItem> list2 = resourceCacheEntry != null ? (List) resourceCacheEntry.getIfValid() : null;
            if (list2 != null) {
                Iterable iterable = (Iterable) list2;
                ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it2 = iterable.iterator();
                while (it2.hasNext()) {
                    AccountItem accountItem2 = (AccountItem) it2.next();
                    if (Intrinsics.areEqual((Object) accountItem2.id, (Object) accountId)) {
                        accountItem2 = accountItem;
                    }
                    arrayList.add(accountItem2);
                }
                // Builds a new list of the same length and order, then publishes it through the
                // flow so collectors see the update.
                entry.setValue(ResourceCacheEntry.withContent(resourceCacheEntry, arrayList));
            }
        }
        // Caches the account alone, keyed by its id's value.
        super.put(CollectionsKt.listOf(accountItem), accountId.value);
    }

    public AccountsCache(Clock clock) {
        super(clock);
    }
}
