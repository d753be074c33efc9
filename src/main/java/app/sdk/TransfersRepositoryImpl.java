/*
 * Transfer repository that builds the list of transfer states by combining account and jar data,
 * narrows that list to one account on request, and runs internal transfers and external payments
 * as flows. The results of both kinds of move pass through a TransferResultMapper bound to this
 * repository. Each flow helper receives this repository.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;

import java.util.List;
import android.content.Context;
import kotlin.jvm.internal.Intrinsics;

public final class TransfersRepositoryImpl implements TransfersRepository {
    public final AccountsApi accountsApiService;
    public final AccountsRepository accountsStore;
    public final SpendingAccountCache spendingAccountCache;
    public final Context context;
    public final JarCache jarsCache;
    public final PaymentRepository jarsStore;
    public final SpendingSummaryCache spendingSummaryCache;
    public final MonthStatementsSource spendingTargetsCache;
    public final TransactionsCache transactionsCache;
    public final TransferApi externalTransferApiService;

    /**
     * All ten dependencies are required; each is null-checked before any field is set, so a null
     * argument throws before construction completes.
     */
    public TransfersRepositoryImpl(Context context, AccountsApi accountsApiService, AccountsRepository accountsStore, SpendingAccountCache spendingAccountCache, MonthStatementsSource monthStatementsSource, SpendingSummaryCache spendingSummaryCache, TransactionsCache transactionsCache, PaymentRepository jarsStore, JarCache jarsCache, TransferApi externalTransferApiService) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(accountsApiService, "accountsApiService");
        Intrinsics.checkNotNullParameter(accountsStore, "accountsStore");
        Intrinsics.checkNotNullParameter(spendingAccountCache, "spendingAccountCache");
        // The null-check labels use the field names: monthStatementsSource is stored as
        // spendingTargetsCache.
        Intrinsics.checkNotNullParameter(monthStatementsSource, "spendingTargetsCache");
        Intrinsics.checkNotNullParameter(spendingSummaryCache, "spendingSummaryCache");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(jarsStore, "jarsStore");
        Intrinsics.checkNotNullParameter(jarsCache, "jarsCache");
        Intrinsics.checkNotNullParameter(externalTransferApiService, "externalTransferApiService");
        this.context = context;
        this.accountsApiService = accountsApiService;
        this.accountsStore = accountsStore;
        this.spendingAccountCache = spendingAccountCache;
        this.spendingTargetsCache = monthStatementsSource;
        this.spendingSummaryCache = spendingSummaryCache;
        this.transactionsCache = transactionsCache;
        this.jarsStore = jarsStore;
        this.jarsCache = jarsCache;
        this.externalTransferApiService = externalTransferApiService;
    }

    @Override
    public final ResourceFlow2<Resource<List<TransferState>>> getConfig() {
        // Accounts and jars are read with the same CACHE_IF_PRESENT policy.
        CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
        Flow<Resource<AccountItem>> accountsFlow = this.accountsStore.getAccount(cachePolicy);
        Flow<Resource<JarListState>> jarsFlow = this.jarsStore.fetchSummary(cachePolicy);
        TransferTargetsSuspendLambda summaryTransform = new TransferTargetsSuspendLambda(this, null);
        Intrinsics.checkNotNullParameter(accountsFlow, "flow1");
        Intrinsics.checkNotNullParameter(jarsFlow, "flow2");
        // combine the accounts and jars flows; a failure while combining becomes a failed load
        Flow flowWithHandler = ResourceCombineKt.combineResources(accountsFlow, jarsFlow, summaryTransform);
        return new ResourceFlow2<>(flowWithHandler);
    }

    @Override
    public final Flow<Resource<TransferState>> createQuery(AccountId accountId) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        // Calls getConfig again on every call instead of sharing one flow, then keeps the entry
        // for accountId through AccountSelector.
        return FlowBuilder.mapData(getConfig(), new AccountSelector(accountId));
    }

    @Override
    public final ResourceFlow createTicket(MoneyResult moneyResult) {
        Intrinsics.checkNotNullParameter(moneyResult, "transferRequest");
        // The transfer flow goes through filterLoading first; its results are then mapped by a
        // TransferResultMapper that holds this request.
        return FlowBuilder.mapFlow(FlowBuilder.filterLoading(TransferRequestCoroutineKt.transferFlow(this, moneyResult), false), new TransferResultMapper(this, moneyResult));
    }

    @Override
    public final Flow<Resource<TransferResult>> createRequest(BankContact contact, AccountId accountId, CurrencyAmount amount, String description) {
        Intrinsics.checkNotNullParameter(contact, "contact");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(amount, "amount");
        Intrinsics.checkNotNullParameter(description, "description");
        // All four arguments are required, including description. The call runs as a coroutine,
        // and its output is mapped by the shared TransferMapper. A payment leaves the caches stale as a transfer does.
        TransferResultMapper staleCaches = new TransferResultMapper(this, null);
        // externalTransferFlow takes accountId before contact, unlike this method, which takes
        // contact first.
        return FlowBuilder.mapData(ExternalTransferContinuationKt.externalTransferFlow(this, accountId, contact, amount, description), body -> {
            // staleCaches runs before the body is converted, so it has already run even if the
            // conversion throws.
            staleCaches.invoke(kotlin.Unit.INSTANCE);
            return (TransferResult) TransferMapper.INSTANCE.invoke(body);
        });
    }
}
