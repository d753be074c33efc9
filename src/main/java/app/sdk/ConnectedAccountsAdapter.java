/*
 * Adapts the accounts cache to the ObservableCache contract. Reads map the cached list for a key
 * to its first item, writes go through updateAccount, and clear delegates to the cache.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.Flow;

public final class ConnectedAccountsAdapter implements ObservableCache<AccountItem> {
    public final AccountsCache connectedAccountsCache;

    public ConnectedAccountsAdapter(AccountsCache connectedAccountsCache) {
        Intrinsics.checkNotNullParameter(connectedAccountsCache, "connectedAccountsCache");
        this.connectedAccountsCache = connectedAccountsCache;
    }

    @Override
    public void onTrim() {
    }

    @Override
    public void clear() {
        this.connectedAccountsCache.clear();
    }

    @Override
    public Flow<AccountItem> get(String cacheKey) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        // The cache keeps each account under its id as a one-item list; the flow gives that item.
        return FlowKt.map(this.connectedAccountsCache.get(cacheKey), (accounts, continuation) -> accounts == null ? null : CollectionsKt.firstOrNull(accounts));
    }

    @Override
    public void put(AccountItem accountItem, String cacheKey) {
        Intrinsics.checkNotNullParameter(cacheKey, "cacheKey");
        Intrinsics.checkNotNullParameter(accountItem, "data");
        // The key must equal the account's own id, so put(account with id "a1", "a1") updates the
        // cache while put(account with id "a1", "b2") throws IllegalStateException and stores
        // nothing.
        if (Intrinsics.areEqual(cacheKey, accountItem.id.value)) {
            this.connectedAccountsCache.updateAccount(accountItem);
            return;
        }
        throw new IllegalStateException("Account ID should be used as cache key".toString());
    }
}
