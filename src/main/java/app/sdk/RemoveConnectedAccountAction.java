package app.sdk;

import java.util.ArrayList;
import java.util.List;

@CoroutineMetadata(c = "com.minolia.douughapp.accounts.store.AccountsStoreImpl$removeConnectedAccount$2", f = "AccountsStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class RemoveConnectedAccountAction extends ContinuationLambda implements Fn2 {
    public final AccountId accountId;
    public final SpendingAccountRepository store;

    public RemoveConnectedAccountAction(SpendingAccountRepository store, AccountId accountId, SuspendContinuation<? super RemoveConnectedAccountAction> continuation) {
        super(2, (SuspendContinuation)continuation);
        this.store = store;
        this.accountId = accountId;
    }

    @Override
    public final SuspendContinuation<UnitValue> create(Object value, SuspendContinuation<?> continuation) {
        // Each run gets a fresh instance with the same store and account id.
        return (SuspendContinuation<UnitValue>)(SuspendContinuation)new RemoveConnectedAccountAction(this.store, this.accountId, (SuspendContinuation)continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((RemoveConnectedAccountAction)(Object)this.create(((UnitValue)value), ((SuspendContinuation)continuation))).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        FlowFieldUtils.throwOnFailure(result);
        RepositoryCache repositoryCache = this.store.connectedAccountsCache;
        AccountId accountId = this.accountId;
        Checks.checkNotNullParameter(accountId, "accountId");
        for(CacheEntry entry: (ArrayList<CacheEntry>)ListUtils.toList(repositoryCache.cache.values())) {
            ResourceCacheEntry cacheValue = (ResourceCacheEntry)entry.getValue();
            List list = cacheValue == null ? null : ((List)cacheValue.getContent());
            // Entries with no content are left untouched.
            if(list != null) {
                Iterable accounts = (Iterable)list;
                ArrayList remaining = new ArrayList<>();
                for(AccountItem account: (Iterable<AccountItem>)accounts) {
                    // Every account with a matching id is dropped, not just the first. The order
                    // of the rest is kept.
                    AccountItem kept = Checks.areEqual(account.id, accountId) ? null : account;
                    if(kept != null) {
                        remaining.add(kept);
                    }
                }
                // The entry is rewritten even when nothing was removed.
                entry.setValue(ResourceCacheEntry.withContent(cacheValue, remaining));
            }
        }
        return UnitValue.INSTANCE;
    }
}
