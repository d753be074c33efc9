/*
 * Removes one connected account from every cached account list held by the store, so later readers
 * of the cache no longer see it. Each cache value is a MutableStateFlow of a ResourceCacheEntry.
 * Each entry with list content is rewritten with a filtered copy; entries without content are left
 * alone. The lambda runs to completion without suspending and returns Unit.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.minolia.douughapp.accounts.store.AccountsStoreImpl$removeConnectedAccount$2", f = "AccountsStoreImpl.kt", l = {}, m = "invokeSuspend")
public final class RemoveCachedConnectedAccountAction extends SuspendLambda implements Function2<Object, Object, Object> {
    // Id of the account to remove, compared with each account's id through null-safe equality.
    public final AccountId accountId;
    public final SpendingAccountRepository store;

    public RemoveCachedConnectedAccountAction(SpendingAccountRepository store, AccountId accountId, Continuation<? super RemoveCachedConnectedAccountAction> continuation) {
        super(2, (Continuation)continuation);
        this.store = store;
        this.accountId = accountId;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>)(Continuation)new RemoveCachedConnectedAccountAction(this.store, this.accountId, (Continuation)continuation);
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        return ((RemoveCachedConnectedAccountAction)(Object)this.create(value, ((Continuation)continuation))).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        RepositoryCache repositoryCache = this.store.connectedAccountsCache;
        AccountId accountId = this.accountId;
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // The loop walks a list copy of the cache's values rather than the map's own view.
        for(MutableStateFlow entry: (List<MutableStateFlow>)CollectionsKt.toList(repositoryCache.cache.values())) {
            ResourceCacheEntry cacheValue = (ResourceCacheEntry)entry.getValue();
            // A missing entry value or null content skips that entry.
            List list = cacheValue == null ? null : ((List)cacheValue.content);
            if(list != null) {
                Iterable accounts = (Iterable)list;
                ArrayList remaining = new ArrayList<>();
                for(AccountItem account: (Iterable<AccountItem>)accounts) {
                    // Every account with a matching id is dropped, not only the first: for example
                    // [a, b, a] minus a gives [b].
                    AccountItem kept = Intrinsics.areEqual(account.id, accountId) ? null : account;
                    if(kept != null) {
                        remaining.add(kept);
                    }
                }
                // The entry is replaced even when nothing matched, in which case it gets an equal
                // copy of the list.
                entry.setValue(ResourceCacheEntry.withContent(cacheValue, remaining));
            }
        }
        return Unit.INSTANCE;
    }
}
