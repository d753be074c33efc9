/*
 * Serves transaction, category and spending data as flows of resources, built from a category
 * repository, a transaction API and caches. Single-transaction and category requests go straight
 * to the category repository. List requests go through cachedResource with a key built from the
 * account, category or date range. For the account and date-range lists, that key comes with a
 * fetcher that combines the categories flow with a flow built from an API call. Extension requests
 * are not cached: each call wraps a new coroutine in a flow and adds a start step.
 */
package app.sdk;

import kotlinx.coroutines.flow.FlowKt;
import kotlin.ranges.ClosedRange;

import java.time.LocalDateTime;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

/**
 * Repository for transactions, backed by caches.
 */
public final class TransactionRepositoryImpl implements TransactionRepository {

    /**
     * Source for categories and single transactions, and the category input of both combined
     * transaction lists.
     */
    public final CategoryRepository categoryStore;
    public final TransactionApi transactionApiService;
    /**
     * Cache shared by the account and date-range list requests.
     */
    public final TransactionsCache transactionsCache;
    /**
     * Cache for category requests; its categoryKey also builds the keys for ranged account
     * requests, which are then stored in transactionsCache.
     */
    public final TransactionByCategoryCache transactionsByCategoryCache;
    public final SpendingSummaryCache spendingSummaryCache;
    public final CurrencyRepository currencyRepository;

    public TransactionRepositoryImpl(
            CategoryRepository categoryStore,
            TransactionApi transactionApiService,
            TransactionsCache transactionsCache,
            TransactionByCategoryCache transactionsByCategoryCache,
            SpendingSummaryCache spendingSummaryCache,
            CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(categoryStore, "categoryStore");
        Intrinsics.checkNotNullParameter(transactionApiService, "transactionApiService");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(transactionsByCategoryCache, "transactionsByCategoryCache");
        Intrinsics.checkNotNullParameter(spendingSummaryCache, "spendingSummaryCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.categoryStore = categoryStore;
        this.transactionApiService = transactionApiService;
        this.transactionsCache = transactionsCache;
        this.transactionsByCategoryCache = transactionsByCategoryCache;
        this.spendingSummaryCache = spendingSummaryCache;
        this.currencyRepository = currencyRepository;
    }

    @Override
    public Flow<Resource<Subscription>> observeTransaction(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        return categoryStore.observeTransaction(transactionId);
    }

    @Override
    public Flow<Resource<List<Category>>> observeCategories() {
        return categoryStore.observeCategories();
    }

    @Override
    public Flow observeTransactionExtension(String transactionExtensionId, String transactionId) {
        // transactionId gets no null check here and is passed to the coroutine as given.
        Intrinsics.checkNotNullParameter(transactionExtensionId, "transactionExtensionId");
        UpdateCategoryCoroutine updateCoroutine =
                new UpdateCategoryCoroutine(this, transactionExtensionId, transactionId);
        // Nothing here is cached: each call builds a new flow around a new coroutine object.
        Flow extensionFlow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(updateCoroutine));
        // onStart runs the start action each time the flow is collected, before the extension flow
        // emits anything.
        return FlowBuilder.mapData(
                FlowKt.onStart(extensionFlow, new TransactionExtensionStart(this)),
                TransactionExtensionResult.INSTANCE);
    }

    @Override
    public Flow<Resource<List<Subscription>>> observeTransactionsByAccount(
            final AccountId accountId, final ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        final String cacheKey;
        // With no range, the key is the prefix plus the account id's string form, so an id that
        // prints as A1 gives transactions_by_account:A1.
        if (dateRange == null) {
            cacheKey = "transactions_by_account:" + accountId;
        } else {
            String accountKey = "transactions_by_account:" + accountId;
            // With a range, the account key and the range go through the category cache's key
            // builder, and the result is still used as a key in transactionsCache.
            cacheKey = transactionsByCategoryCache.categoryKey(accountKey, dateRange);
        }

        // Produces the account's transactions combined with the categories.
        final class AccountTransactionsFetcher extends Lambda implements Function0 {
            AccountTransactionsFetcher() { super(0); }

            @Override
            public Object invoke() {
                // Runs only when cachedResource calls the fetcher, so no flow or API work is set
                // up before that.
                TransactionRepositoryImpl repository = TransactionRepositoryImpl.this;
                Flow<Resource<List<Category>>> categoriesFlow = repository.categoryStore.observeCategories();
                TransactionResponsesCollector collector =
                        new TransactionResponsesCollector(dateRange, repository, accountId);
                Flow transactionFlow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(collector));
                AccountTransactionsCombiner combiner = new AccountTransactionsCombiner(repository);
                // Runs after observeCategories has returned, so a null categories flow fails here
                // before any combining.
                Intrinsics.checkNotNullParameter(categoriesFlow, "flow1");
                // combineInParallel joins the two flows through the combiner; ContentFlow receives
                // the result together with FlowErrorHandler, and ResourceFlow2 wraps that as the
                // fetch result.
                return new ResourceFlow2(
                        new ContentFlow(
                                CombineInParallelFlowKt.combineInParallel(categoriesFlow, transactionFlow,
                                        (Function3) combiner),
                                FlowErrorHandler.INSTANCE));
            }
        }
        AccountTransactionsFetcher fetcher = new AccountTransactionsFetcher();
        // This shares transactionsCache with the date-range lookup, so account keys and formatted
        // date-range keys must not collide. Of these two, only this lookup uses the caller's cacheStrategy.
        return ApiUtilsKt.cachedResource(transactionsCache, cacheStrategy, cacheKey, fetcher);
    }

    @Override
    public Flow observeTransactionsByCategory(String categoryId, ComparableRange dateRange, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        // The key is built from the category id and the range, and the fetcher gets both along
        // with the repository.
        return ApiUtilsKt.cachedResource(
                transactionsByCategoryCache,
                cacheStrategy,
                transactionsByCategoryCache.categoryKey(categoryId, dateRange),
                new PriceHistoryProvider(this, dateRange, categoryId));
    }

    @Override
    public Flow<Resource<List<Subscription>>> observeTransactionsByDateRange(
            final ClosedRange<LocalDateTime> dateRange, final boolean forceRefresh) {
        // The range is required here, unlike the account request, where it may be null.
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");

        // Produces the transactions in the date range combined with the categories.
        final class DateRangeFetcher extends Lambda implements Function0 {
            DateRangeFetcher() { super(0); }

            @Override
            public Object invoke() {
                TransactionRepositoryImpl repository = TransactionRepositoryImpl.this;
                Flow<Resource<List<Category>>> categoriesFlow = repository.categoryStore.observeCategories();
                // forceRefresh reaches only the transaction continuation; the cache call below
                // always uses CACHE_IF_PRESENT.
                TransactionResponsesFlowContinuation continuation =
                        new TransactionResponsesFlowContinuation(repository, dateRange, forceRefresh);
                Flow transactionFlow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(continuation));
                AccountTransactionsCombiner combiner = new AccountTransactionsCombiner(repository);
                Intrinsics.checkNotNullParameter(categoriesFlow, "flow1");
                return new ResourceFlow2(
                        new ContentFlow(
                                CombineInParallelFlowKt.combineInParallel(categoriesFlow, transactionFlow,
                                        (Function3) combiner),
                                FlowErrorHandler.INSTANCE));
            }
        }
        // The key is the formatted range alone, so two calls with equal ranges but different
        // forceRefresh values share one cache entry.
        return ApiUtilsKt.cachedResource(
                transactionsCache, CachePolicy.CACHE_IF_PRESENT,
                DateRangeFormatter.format(dateRange),
                new DateRangeFetcher());
    }

    @Override
    public Flow observeCategorySpending(String categoryId) {
        // Maps the categories flow with a lookup tied to this id; no cache or API call is made
        // here.
        Intrinsics.checkNotNullParameter(categoryId, "categoryId");
        return FlowBuilder.mapData(
                categoryStore.observeCategories(),
                new CategoryLookup(categoryId));
    }
}
