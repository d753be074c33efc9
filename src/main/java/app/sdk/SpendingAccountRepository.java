/*
 * Serves account data as Kotlin Flows by pairing API loaders with caches. Connected and
 * direct-debit accounts use connectedAccountsCache, spending accounts use spendingAccountCache,
 * and each read takes a CachePolicy that, together with a loader, is handed to ApiUtilsKt to
 * decide between cache and network. Removal runs an API action as a flow and applies a
 * cache-removal step on each emitted item. Loaders receive this repository so they can reach its
 * API services and caches.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;


public final class SpendingAccountRepository implements AccountsStore {
    public final AccountsApi accountsApiService;
    public final SpendingAccountCache spendingAccountCache;
    public final CurrencyRepository currencyRepository;
    public final UserInstitutionsApi userInstitutionsApiService;
    public final UserInstitutionsCache userInstitutionsCache;
    public final AccountsCache connectedAccountsCache;

    /**
     * Each dependency is checked for null before any field is set, so a missing one fails
     * construction.
     */
    public SpendingAccountRepository(AccountsApi accountsApiService, UserInstitutionsApi userInstitutionsApiService, SpendingAccountCache spendingAccountCache, UserInstitutionsCache userInstitutionsCache, AccountsCache connectedAccountsCache, CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(accountsApiService, "accountsApiService");
        Intrinsics.checkNotNullParameter(userInstitutionsApiService, "userInstitutionsApiService");
        Intrinsics.checkNotNullParameter(spendingAccountCache, "spendingAccountCache");
        Intrinsics.checkNotNullParameter(userInstitutionsCache, "userInstitutionsCache");
        Intrinsics.checkNotNullParameter(connectedAccountsCache, "connectedAccountsCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.accountsApiService = accountsApiService;
        this.userInstitutionsApiService = userInstitutionsApiService;
        this.spendingAccountCache = spendingAccountCache;
        this.userInstitutionsCache = userInstitutionsCache;
        this.connectedAccountsCache = connectedAccountsCache;
        this.currencyRepository = currencyRepository;
    }

    @Override
    public final Flow getAccounts(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // The loader gets both the repository and the policy, so it can reach the API and caches.
        RequestFlowProvider loader = new RequestFlowProvider(this, cacheStrategy);
        // Uses the default-key form, unlike getDirectDebitAccounts, which shares this cache under
        // its own key.
        return ApiUtilsKt.cachedResourceDefault(connectedAccountsCache, cacheStrategy, loader);
    }

    @Override
    public final Flow<Resource<AccountItem>> getSpendingAccounts(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Only builds the fetch flow when invoke() is called, so nothing is requested unless the
        // cache layer asks for a loader result.
        final class SpendingAccountsLoader extends Lambda<Object> implements Function0<Object> {
            SpendingAccountsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                SpendingAccountRepository repository = SpendingAccountRepository.this;
                SpendingAccountsFetchLambda loader = new SpendingAccountsFetchLambda(repository);
                return ApiUtilsKt.asFlow(loader);
            }
        }

        SpendingAccountsLoader loader = new SpendingAccountsLoader();
        // The spending account cache is separate from connectedAccountsCache, so these results
        // never mix with connected accounts.
        return ApiUtilsKt.cachedResourceDefault(spendingAccountCache, cacheStrategy, (Function0) loader);
    }

    /**
     * Flow from RemoveConnectedAccountAction, with RemoveCachedConnectedAccountAction run on each
     * emission; both are bound to accountId.
     */
    @Override
    public final Flow<Resource<Unit>> removeConnectedAccount(AccountId accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // The same accountId is bound to both the API action and the cache-removal step.
        RemoveConnectedAccountAction action = new RemoveConnectedAccountAction(this, accountId);
        Flow flow = ApiUtilsKt.asFlow(action);
        // The third constructor argument is null as given.
        return FlowBuilder.onEach(new RemoveCachedConnectedAccountAction(this, accountId, null), flow);
    }

    @Override
    public final Flow getDirectDebitAccounts(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // The cache key is "type:direct_debit", which keeps these entries apart from the default
        // entries in the same cache.
        String type = "type:".concat("direct_debit");
        DirectDebitLoader loader = new DirectDebitLoader(this, cacheStrategy);
        return ApiUtilsKt.cachedResource(connectedAccountsCache, cacheStrategy, type, loader);
    }
}
