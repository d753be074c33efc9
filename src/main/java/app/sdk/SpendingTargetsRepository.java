/*
 * Repository for spending targets that builds Kotlin flows of resources from a category store,
 * remote APIs, caches and a feature flag. Most reads start from getCategorySpendingTargets, which
 * chooses between two category-store calls by flag, and then map the list into the shape each
 * caller needs. The writes (upsert, update and delete) wrap one API call in a resource flow and
 * run an update step on each emission. The spending summary combines targets, categories and
 * transaction amounts in parallel behind a cache keyed by the date range.
 */
package app.sdk;

import kotlin.ranges.ClosedRange;

import java.time.LocalDate;
import java.time.LocalDateTime;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class SpendingTargetsRepository implements SpendingTargetRepository {
    public final CategoryRepository categoryStore;
    public final SpendingTargetApi categorySpendingTargetsApi;
    public final SpendingTargetApi2 spendingTargetsApi;
    public final TransactionApi transactionApi;
    public final MonthStatementsSource spendingTargetsCache;
    public final SpendingSummaryCache spendingSummaryCache;
    public final FlagStore featureFlagManager;
    public final CurrencyRepository currencyRepository;

    public SpendingTargetsRepository(
            CategoryRepository categoryStore,
            SpendingTargetApi categorySpendingTargetsApi,
            SpendingTargetApi2 spendingTargetsApi,
            TransactionApi transactionApi,
            MonthStatementsSource spendingTargetsCache,
            SpendingSummaryCache spendingSummaryCache,
            FlagStore featureFlagManager,
            CurrencyRepository currencyRepository) {

        // Every dependency is checked for null at construction, so a missing one fails immediately
        // with the parameter's name.
        Intrinsics.checkNotNullParameter(categoryStore, "categoryStore");
        Intrinsics.checkNotNullParameter(categorySpendingTargetsApi, "categorySpendingTargetsApiService");
        Intrinsics.checkNotNullParameter(spendingTargetsApi, "spendingTargetsApiService");
        Intrinsics.checkNotNullParameter(transactionApi, "transactionApiService");
        Intrinsics.checkNotNullParameter(spendingTargetsCache, "spendingTargetsCache");
        Intrinsics.checkNotNullParameter(spendingSummaryCache, "spendingSummaryCache");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");

        this.categoryStore = categoryStore;
        this.categorySpendingTargetsApi = categorySpendingTargetsApi;
        this.spendingTargetsApi = spendingTargetsApi;
        this.transactionApi = transactionApi;
        this.spendingTargetsCache = spendingTargetsCache;
        this.spendingSummaryCache = spendingSummaryCache;
        this.featureFlagManager = featureFlagManager;
        this.currencyRepository = currencyRepository;
    }

    @Override
    public final Flow<Resource<List<CategoryTarget>>> getCategorySpendingTarget(LocalDate month, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Maps the list from getCategorySpendingTargets through CategoryTargetsMapper; the raw
        // Flow cast bridges the mapper's declared result to the return type.
        return (Flow) FlowBuilder.mapData(getCategorySpendingTargets(month, cacheStrategy), CategoryTargetsMapper.INSTANCE);
    }

    @Override
    public final Flow<Resource<Unit>> upsertCategorySpendingTarget(String str, LocalDate localDate, CurrencyAmount money) {
        Intrinsics.checkNotNullParameter(localDate, "targetDate");
        // The create call is turned into a one-shot resource flow,
        // UpdateSpendingTargetContinuation runs on each emission, and UpsertResultMapper then maps
        // the data to Unit.
        return FlowBuilder.mapData(FlowBuilder.onEach(new UpdateSpendingTargetContinuation(this, null), ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new CreateSpendingTargetAction(this, str, money, localDate)))), UpsertResultMapper.INSTANCE);
    }

    @Override
    public final Flow<Resource<CategoryTarget>> getSpendingTarget(String spendingTargetId, LocalDate localDate, CachePolicy cachePolicy) {
        Intrinsics.checkNotNullParameter(spendingTargetId, "spendingTargetId");
        Intrinsics.checkNotNullParameter(localDate, "date");
        Intrinsics.checkNotNullParameter(cachePolicy, "cacheStrategy");
        // Loads the targets for the date with the given policy and picks the one whose id matches.
        return FlowBuilder.mapData(getCategorySpendingTargets(localDate, cachePolicy), new SpendingTargetFinder(spendingTargetId));
    }

    @Override
    public final Flow<Resource<TargetDetails>> getSpendingStatus(String spendingTargetId, LocalDate month, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(spendingTargetId, "spendingTargetId");
        Intrinsics.checkNotNullParameter(month, "date");
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Uses the same source as getSpendingTarget but maps the matching target to its status
        // details.
        return FlowBuilder.mapData(getCategorySpendingTargets(month, cacheStrategy), new SpendingStatusFinder(spendingTargetId));
    }

    @Override
    public final Flow<Resource<TransactionCategorySpendingSummary>> spendingSummaryByCategory(ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(dateRange, "dateRange");
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Loader for the summary cache. Creating it builds nothing; each invoke builds a new
        // combined flow.
        final class ActiveTargetsLoader extends Lambda implements Function0 {
            public ActiveTargetsLoader() {
                super(0);
            }

            @Override
            public final Object invoke() {
                SpendingTargetsRepository repository = SpendingTargetsRepository.this;
                Flow<Resource<List<Category>>> flow = repository.categoryStore.observeCategories();
                Flow<Resource<List<SpendingJarTarget>>> targets;
                // Repeats the flag switch from getCategorySpendingTargets inline, using the start
                // of the range as the date.
                if (repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)) {
                    // Only the start of the range chooses which targets are loaded, so a range
                    // spanning two months uses the first month.
                    LocalDate date = dateRange.getStart().toLocalDate();
                    Intrinsics.checkNotNullExpressionValue(date, "dateRange.start.toLocalDate()");
                    targets = repository.categoryStore.getSpendingJarTargets(date, cacheStrategy);
                } else {
                    LocalDate date = dateRange.getStart().toLocalDate();
                    Intrinsics.checkNotNullExpressionValue(date, "dateRange.start.toLocalDate()");
                    targets = repository.categoryStore.observeSpendingJarTargets(date, cacheStrategy);
                }
                // Transaction amounts cover the whole range and arrive as a one-shot resource
                // flow.
                TransactionAmountsByCategoryFlow amounts = new TransactionAmountsByCategoryFlow(repository, dateRange);
                // Targets and categories are combined first, and that result is then joined with
                // the amounts by SpendingSummaryLambda. FlowErrorHandler and ContentFlow wrap the
                // combined flow.
                return new ContentFlow(CombineInParallelFlowKt.combineInParallel(CombineInParallelFlowKt.combineInParallel(targets, flow, CategoryTargetsCombiner.INSTANCE), ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(amounts)), new SpendingSummaryLambda(repository, null , dateRange)), FlowErrorHandler.INSTANCE);
            }
        }
        // The cache key is the formatted date range alone, so entries are per range and not per
        // cache policy.
        return ApiUtilsKt.cachedResource(spendingSummaryCache, cacheStrategy, DateRangeFormatter.format(dateRange), new ActiveTargetsLoader());
    }

    @Override
    public final Flow<Resource<List<TargetDetails>>> getAllSpendingTargets(LocalDate date, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // Maps the whole target list through AllTargetsMapper, with the same source and cast as
        // getCategorySpendingTarget.
        return (Flow) FlowBuilder.mapData(getCategorySpendingTargets(date, cacheStrategy), AllTargetsMapper.INSTANCE);
    }

    @Override
    public final Flow<Resource<CategoryOverviewState>> spendingSummaryForCategory(String id, ClosedRange<LocalDateTime> dateRange, CachePolicy cacheStrategy) {
        // Builds the full summary for the range and then picks the category with the given id, so
        // it goes through the same summary cache.
        return FlowBuilder.mapData(spendingSummaryByCategory(dateRange, cacheStrategy), new CategorySummaryFinder(id));
    }

    @Override
    public final Flow<Resource<Unit>> deleteSpendingTarget(String spendingTargetId) {
        Intrinsics.checkNotNullParameter(spendingTargetId, "spendingTargetId");
        // Unlike upsert and update, delete emits the API flow's data as it is, without
        // UpsertResultMapper.
        return FlowBuilder.onEach(new UpdateSpendingTargetContinuation(this, null), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(new DeleteSpendingTargetContinuation(this, spendingTargetId))));
    }

    @Override
    public final Flow<Resource<Unit>> updateSpendingTarget(CurrencyAmount money, String spendingTargetId, String name) {
        Intrinsics.checkNotNullParameter(spendingTargetId, "spendingTargetId");
        // Follows the same pipeline as upsert: a one-shot API flow, the update step on each
        // emission, then UpsertResultMapper.
        return FlowBuilder.mapData(FlowBuilder.onEach(new UpdateSpendingTargetContinuation(this, null), ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(new UpdateSpendingTargetCoroutine(this, spendingTargetId, name, money)))), UpsertResultMapper.INSTANCE);
    }

    /**
     * Single switch point for the source of target lists; every target read except the two summary
     * methods goes through here.
     */
    public final Flow<Resource<List<SpendingJarTarget>>> getCategorySpendingTargets(LocalDate month, CachePolicy cacheStrategy) {
        // Global targets are loaded instead of per-category ones when the flag is on.
        if (this.featureFlagManager.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED)) {
            return this.categoryStore.getSpendingJarTargets(month, cacheStrategy);
        } else {
            return this.categoryStore.observeSpendingJarTargets(month, cacheStrategy);
        }
    }

}
