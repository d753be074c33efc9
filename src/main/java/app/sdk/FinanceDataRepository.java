/*
 * Builds Kotlin Flows of Resource values for bills, bill groups, transactions and jars from
 * injected APIs, caches and stores, all held in final fields. Three transaction reads combine the
 * category flow with one network response in parallel and end with ContentFlow and
 * FlowErrorHandler. Bill-group requests run one response flow through mapResource and an onEach
 * step. Cached reads go through ApiUtilsKt.cachedResource with a cache, a policy, a string key and
 * a supplier; the pipelines inside the two local suppliers are built only when cachedResource
 * invokes them.
 */
package app.sdk;

import kotlinx.coroutines.flow.Flow;
import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FinanceDataRepository implements BillsRepository {
    public final ApiUrlProvider serverEnvironment;
    public final SessionManager sessionManager;
    public final CategoryRepository categoryStore;
    public final JarApi jarsApiService;
    public final PaymentRepository jarStore;
    public final FlagStore featureFlagManager;
    public final TransactionApi transactionsApiService;
    public final TransactionsCache transactionsCache;
    public final TransactionCache transactionCache;
    public final BillGroupsApi billsApiService;
    public final TimedCache billGroupsCache;
    public final SnapshotHolder billGroupCache;
    public final CardCache cardCache;
    public final CurrencyRepository currencyRepository;

    public FinanceDataRepository(ApiUrlProvider serverEnvironment, SessionManager sessionManager, CategoryRepository categoryStore,
                                  JarApi jarsApiService, PaymentRepository jarStore, FlagStore featureFlagManager,
                                  TransactionApi transactionsApiService, TransactionsCache transactionsCache, TransactionCache transactionCache, BillGroupsApi billsApiService, TimedCache billGroupsCache, SnapshotHolder billGroupCache, CardCache cardCache, CurrencyRepository currencyRepository) {
        // Each dependency is checked before any is stored, so the first null argument throws with
        // its parameter name.
        Intrinsics.checkNotNullParameter(serverEnvironment, "serverEnvironment");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(categoryStore, "categoryStore");
        Intrinsics.checkNotNullParameter(jarsApiService, "jarsApiService");
        Intrinsics.checkNotNullParameter(jarStore, "jarStore");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(transactionsApiService, "transactionsApiService");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(transactionCache, "transactionCache");
        Intrinsics.checkNotNullParameter(billsApiService, "billsApiService");
        Intrinsics.checkNotNullParameter(billGroupsCache, "billGroupsCache");
        Intrinsics.checkNotNullParameter(billGroupCache, "billGroupCache");
        Intrinsics.checkNotNullParameter(cardCache, "cardCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.serverEnvironment = serverEnvironment;
        this.sessionManager = sessionManager;
        this.categoryStore = categoryStore;
        this.jarsApiService = jarsApiService;
        this.jarStore = jarStore;
        this.featureFlagManager = featureFlagManager;
        this.transactionsApiService = transactionsApiService;
        this.transactionsCache = transactionsCache;
        this.transactionCache = transactionCache;
        this.billsApiService = billsApiService;
        this.billGroupsCache = billGroupsCache;
        this.billGroupCache = billGroupCache;
        this.cardCache = cardCache;
        this.currencyRepository = currencyRepository;
    }

    @Override
    public final Flow observeTransaction(String transactionId, BillFrequency frequency) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        Flow<Resource<List<Category>>> categoryFlow = categoryStore.observeCategories();
        TrackAsBillFlow trackFlow = new TrackAsBillFlow(this, frequency, transactionId);
        // The tracking request is adapted into a Flow through ResourceFromResponseBlock2 and
        // asFlow.
        Flow trackedFlow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(trackFlow));
        BillTrackingCoroutine combiner = new BillTrackingCoroutine(this, null);
        Intrinsics.checkNotNullParameter(categoryFlow, "flow1");
        // BillTrackingCoroutine merges the categories with the tracked response;
        // observeTransactionCached uses the same combiner.
        Flow combined = CombineInParallelFlowKt.combineInParallel(categoryFlow, trackedFlow, (Function3) combiner);
        // Every combined pipeline in this class ends failures with FlowErrorHandler; keep them in
        // step when changing one.
        Flow retried = new ContentFlow(combined, FlowErrorHandler.INSTANCE);
        // The tracked transaction replaces its cached copy, unlike the reads of observeTransactionCached.
        return FlowBuilder.mapData(FlowBuilder.onEach(new TrackBillsCoroutine(this), retried), IgnoreArgumentLambda.INSTANCE);
    }

    @Override
    public final Flow<Resource<Subscription>> observeTransactionCached(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // The policy is fixed here, and callers cannot choose another one, unlike
        // observeBillGroupTransactions.
        CachePolicy cacheStrategy = CachePolicy.CACHE_IF_PRESENT;

        // Kept as a Function0 so the category and network pipeline is built only if cachedResource
        // invokes it; it captures this repository and transactionId.
        final class TransactionFlowSupplier extends Lambda implements Function0 {
            public TransactionFlowSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                FinanceDataRepository repo = FinanceDataRepository.this;
                Flow<Resource<List<Category>>> categoryFlow = repo.categoryStore.observeCategories();
                BillTransactionResponseFlow responseFlow = new BillTransactionResponseFlow(repo, transactionId);
                Flow detailFlow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(responseFlow));
                BillTrackingCoroutine combiner = new BillTrackingCoroutine(repo, null);
                Intrinsics.checkNotNullParameter(categoryFlow, "flow1");
                Flow combined = CombineInParallelFlowKt.combineInParallel(categoryFlow, detailFlow, (Function3) combiner);
                // Same combine and error handling as observeTransaction, but it fetches through
                // BillTransactionResponseFlow and has no onEach or mapData step.
                return new ContentFlow(combined, FlowErrorHandler.INSTANCE);
            }
        }
        TransactionFlowSupplier supplier = new TransactionFlowSupplier();
        // Entries live in transactionCache under the bare transaction id.
        return ApiUtilsKt.cachedResource(transactionCache, cacheStrategy, transactionId, supplier);
    }

    @Override
    public final Flow observeBillGroupTransactions(CachePolicy cachePolicy, String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "billGroupId");
        Intrinsics.checkNotNullParameter(cachePolicy, "cachingStrategy");
        BillGroupTransactionsFetcher bills = new BillGroupTransactionsFetcher(this, groupId);
        // transactionsCache is keyed here by the bare group id, and observeFilteredTransactions
        // uses the same cache with keys that begin with b_.
        return ApiUtilsKt.cachedResource(transactionsCache, cachePolicy, groupId, bills);
    }

    @Override
    public final Flow observeBillGroupBills(CachePolicy cachePolicy, String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "billGroupId");
        Intrinsics.checkNotNullParameter(cachePolicy, "cachingStrategy");
        BillsFlowProvider bills = new BillsFlowProvider(this, groupId);
        // Bills are cached in billGroupCache, apart from the group's transactions, and keyed by
        // group id.
        return ApiUtilsKt.cachedResource(billGroupCache, cachePolicy, groupId, bills);
    }

    @Override
    public final Flow observeJars(CachePolicy cachePolicy) {
        Intrinsics.checkNotNullParameter(cachePolicy, "cachingStrategy");
        // This method has no cache of its own: the policy goes straight to jarStore.fetchSummary,
        // and ColorTransformLambda maps the data.
        return FlowBuilder.mapData(jarStore.fetchSummary(cachePolicy), ColorTransformLambda.INSTANCE);
    }

    @Override
    public final Flow observeSpendingByDate(ClosedRange dateRange, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        Intrinsics.checkNotNullParameter(cacheStrategy, "cachingStrategy");
        // BillsJarTransactionsProvider is the last stage and sees only what filterLoading passes
        // after BillsJarAccountIdMapper has mapped the jar data.
        BillsJarTransactionsProvider lambda = new BillsJarTransactionsProvider(this, dateRange, cacheStrategy);
        // The same cacheStrategy governs both the jar fetch and BillsJarTransactionsProvider, which
        // also receives the dateRange.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(FlowBuilder.mapData(this.observeJars(cacheStrategy), BillsJarAccountIdMapper.INSTANCE), false), lambda);
    }

    @Override
    public final Flow observeBillGroupSummary(String groupId) {
        Intrinsics.checkNotNullParameter(groupId, "billGroupId");
        // Takes no cache policy and reads none of the caches directly; the summary comes from
        // UntrackBillGroupCoroutine.
        UntrackBillGroupCoroutine fetchSummary = new UntrackBillGroupCoroutine(this, groupId);
        // The request is adapted into a flow, passed through filterLoading and then mapped by
        // ProvisioningStateInfo for this group id.
        Flow summaryFlow = FlowBuilder.mapResource(FlowBuilder.filterLoading(ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(fetchSummary)), false),
                new ProvisioningStateInfo(this, groupId));
        // BillGroupPayload runs on each emission before the identity mapping; observeBills ends
        // the same way.
        return FlowBuilder.mapData(FlowBuilder.onEach(new BillGroupPayload(this, groupId), summaryFlow), IdentityElement.INSTANCE);
    }

    @Override
    public final Flow observeJarsTotal(CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cachingStrategy");
        BillsJarBalanceProvider lambda = new BillsJarBalanceProvider(this, cacheStrategy);
        // Same shape as observeSpendingByDate but without the account-id mapping;
        // BillsJarBalanceProvider gets the policy but no date range.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(this.observeJars(cacheStrategy), false), lambda);
    }

    @Override
    public final Flow observeBillGroupWithPolicy(String groupId, BillFrequency frequency) {
        // frequency is not checked; it goes to both the request and UpdateFrequencyCommand.
        Intrinsics.checkNotNullParameter(groupId, "billGroupId");
        UpdateFrequencyCoroutine update = new UpdateFrequencyCoroutine(this, frequency, groupId);
        ProvisioningStateInfo updateContinuation = new ProvisioningStateInfo(this, groupId);
        Flow payloadFlow = FlowBuilder.mapResource(FlowBuilder.filterLoading(ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(update)), false), updateContinuation);
        // UpdateFrequencyCommand is given the same frequency and group id as the request, plus a
        // null last argument.
        return FlowBuilder.mapData(FlowBuilder.onEach(new UpdateFrequencyCommand(this, frequency, groupId, null), payloadFlow),
                IdentityElement.INSTANCE);
    }

    @Override
    public final Flow observeBills(String groupId, BillFrequency frequency) {
        Intrinsics.checkNotNullParameter(groupId, "billGroupId");
        RetrackBillContinuation getBillSubFlow = new RetrackBillContinuation(this, groupId, frequency);
        ProvisioningStateInfo detailsFlowContinuation = new ProvisioningStateInfo(this, groupId);
        // Unlike observeBillGroupSummary and observeBillGroupWithPolicy, there is no filterLoading
        // here, so mapResource gets the request's flow unfiltered.
        Flow transactionsFlow = FlowBuilder.mapResource(ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(getBillSubFlow)), detailsFlowContinuation);
        BillGroupPayload creatorContinuation = new BillGroupPayload(this, groupId);
        return FlowBuilder.mapData(FlowBuilder.onEach(creatorContinuation, transactionsFlow),
                IdentityElement.INSTANCE);
    }

    @Override
    public final Flow observeBillGroupsByDate(ClosedRange dateRange, CachePolicy cachePolicy) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        Intrinsics.checkNotNullParameter(cachePolicy, "cachingStrategy");
        TimedCache billGroupsCache = this.billGroupsCache;
        // The cache key is the formatted date range, and BillGroupFilter is applied to what comes
        // out of the cache, so cached and fresh data pass the same filter.
        return FlowBuilder.mapData(ApiUtilsKt.cachedResource(billGroupsCache, cachePolicy, DateRangeFormatter.format(dateRange),
                new ExpenseFlowProvider(this, dateRange)), new BillGroupFilter(dateRange));
    }

    public final Flow<Resource<List<Subscription>>> observeFilteredTransactions(AccountId accountId, boolean excludeJars,
                                                                                    ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy) {
        String accountText = String.valueOf(accountId);
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        StringBuilder sb = new StringBuilder();
        sb.append("b_");
        sb.append(accountText);
        sb.append("_");
        sb.append(DateRangeFormatter.format(dateRange));
        sb.append("_exclude_jars_");
        sb.append(excludeJars);
        // Key example: account text A1, a date range formatted as R and excludeJars true give
        // b_A1_R_exclude_jars_true. The policy is not part of the key.
        String key = sb.toString();
        final class FilteredTransactionsSupplier extends Lambda implements Function0 {
            public FilteredTransactionsSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                FinanceDataRepository repo = FinanceDataRepository.this;
                Flow<Resource<List<Category>>> categoryFlow = repo.categoryStore.observeCategories();
                PaidBillsTransactionsCoroutine provider1 =
                        new PaidBillsTransactionsCoroutine(FinanceDataRepository.this, dateRange, accountId, excludeJars);
                Flow paidFlow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(provider1));
                BillsTransactionMapper combiner = new BillsTransactionMapper(repo, null);
                Intrinsics.checkNotNullParameter(categoryFlow, "flow1");
                Flow combined = CombineInParallelFlowKt.combineInParallel(categoryFlow, paidFlow, (Function3) combiner);
                return new ContentFlow(combined, FlowErrorHandler.INSTANCE);
            }
        }
        return ApiUtilsKt.cachedResource(transactionsCache, cacheStrategy, key, new FilteredTransactionsSupplier());
    }

}
