package app.sdk;
import kotlinx.coroutines.flow.Flow;

import kotlinx.coroutines.flow.Flow;
import android.content.Context;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

/**
 * Serves account and jar data plus transfers. Every collaborator is required and checked for null
 * at construction.
 */
public final class BankingRepository implements RequestFactory2 {
    public final AccountsApi accountsApiService;
    public final AccountsStore accountsStore;
    public final AccountCache spendingAccountCache;
    public final Context context;
    public final JarsCache jarsCache;
    public final PaymentRepository jarsStore;
    public final ClockedStore spendingSummaryCache;
    public final MonthStatementsSource spendingTargetsCache;
    public final TransactionsCache transactionsCache;
    public final TransferApi externalTransferApiService;

    public BankingRepository(Context context, AccountsApi accountsApiService, AccountsStore accountsStore, AccountCache spendingAccountCache, MonthStatementsSource monthStatementsSource, ClockedStore clockedStore, TransactionsCache transactionsCache, PaymentRepository jarsStore, JarsCache jarsCache, TransferApi externalTransferApiService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountsApiService, "accountsApiService");
        Intrinsics.checkNotNullParameter(accountsStore, "accountsStore");
        Intrinsics.checkNotNullParameter(spendingAccountCache, "spendingAccountCache");
        // The null-check labels use the field names: monthStatementsSource is stored as
        // spendingTargetsCache, and clockedStore as spendingSummaryCache.
        Intrinsics.checkNotNullParameter(monthStatementsSource, "spendingTargetsCache");
        Intrinsics.checkNotNullParameter(clockedStore, "spendingSummaryCache");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(jarsStore, "jarsStore");
        Intrinsics.checkNotNullParameter(jarsCache, "jarsCache");
        Intrinsics.checkNotNullParameter(externalTransferApiService, "externalTransferApiService");
        this.context = context;
        this.accountsApiService = accountsApiService;
        this.accountsStore = accountsStore;
        this.spendingAccountCache = spendingAccountCache;
        this.spendingTargetsCache = monthStatementsSource;
        this.spendingSummaryCache = clockedStore;
        this.transactionsCache = transactionsCache;
        this.jarsStore = jarsStore;
        this.jarsCache = jarsCache;
        this.externalTransferApiService = externalTransferApiService;
    }

    @Override
    public final ResourceFlow2 getConfig() {
        // Accounts and jars are both fetched under the same cache policy, so the combined value
        // draws on both sources the same way.
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        Flow<Resource<AccountsSnapshot>> accountsFlow = this.accountsStore.fetchAccounts(cachePolicy);
        Flow<Resource<JarsSnapshot>> jarsFlow = this.jarsStore.fetchSummary(cachePolicy);
        SummaryTransform summaryTransform = new SummaryTransform(this, null);
        Intrinsics.checkNotNullParameter(accountsFlow, "flow1");
        Intrinsics.checkNotNullParameter(jarsFlow, "flow2");
        // combine the accounts and jars flows, then attach the error handler
        CombineFunction combineFunction = new CombineFunction((Function3) summaryTransform, null);
        CombinedFlow combinedFlow = new CombinedFlow(accountsFlow, jarsFlow, combineFunction);
        TakeFlow errorHandler = new TakeFlow(3, null);
        Flow flowWithHandler = new ContentFlow(combinedFlow, errorHandler);
        return new ResourceFlow2(flowWithHandler);
    }

    @Override
    public final Flow createQuery(AccountId accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Builds a fresh combined flow on every call, then narrows it to the given account.
        return FlowBuilder.mapData(getConfig(), new AccountSelector(accountId));
    }

    @Override
    public final ResourceFlow createTicket(MoneyResult moneyResult) {
        Intrinsics.checkNotNullParameter(moneyResult, "transferRequest");
        // The transfer runs as a coroutine wrapped into a resource flow. TransferResultMapper also
        // gets the original request so results can be tied back to it.
        return FlowBuilder.mapFlow(FlowBuilder.filterLoading(ApiUtilsKt.asFlow(new ResourceFromResponseCoroutineAlt(new TransferRequestCoroutine(this, moneyResult, null), null)), false), new TransferResultMapper(this, moneyResult));
    }

    @Override
    public final Flow createRequest(BankContact contact, AccountId accountId, CurrencyAmount amount, String description) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(description, "description");
        // All four arguments are required, including description. The call runs as a coroutine,
        // and its output is mapped by the shared TransferMapper.
        return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ExternalTransferResourceMapper(new ExternalTransferContinuation(this, accountId, contact, amount, description, null), null)), TransferMapper.INSTANCE);
    }
}
