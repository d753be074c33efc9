/*
 * Serves the category list, a single transaction and monthly spending-jar targets as Flows of
 * Resource. Each public method calls ApiUtilsKt.cachedResource with a cache, a key, a policy and a
 * local supplier class that builds the source flow. Every supplier joins a cache-backed flow with
 * one API response flow wrapped by ApiUtilsKt.asFlow, using
 * CombineInParallelFlowKt.combineInParallel and a combiner. It then wraps the result in
 * ContentFlow with FlowErrorHandler.INSTANCE. The transaction and target suppliers use
 * observeCategories as that first flow, so their results depend on the categories, which are
 * themselves cached under "all_categories".
 */
package app.sdk;

import java.time.LocalDate;

import java.util.List;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class CategoryRepositoryImpl implements CategoryRepository {
    public final CategoriesApiService categoriesApiService;
    public final CategoryCache categoryCache;
    public final TransactionApi transactionApiService;
    public final SpendingTargetApi categorySpendingTargetsApiService;
    public final SpendingTargetApi2 spendingTargetsApiService;
    public final MonthStatementsSource spendingJarTargetsCache;
    public final TransactionCache transactionCache;
    public final CurrencyRepository currencyRepository;

    /**
     * Every dependency is null-checked before any field is assigned, so a missing one fails
     * construction with nothing half-set; the instances are shared by all flows this repository
     * builds.
     */
    public CategoryRepositoryImpl(CategoriesApiService categoriesApiService, CategoryCache cache, TransactionApi transactionApiService, SpendingTargetApi categorySpendingTargetsApiService, SpendingTargetApi2 spendingTargetsApiService, MonthStatementsSource spendingJarTargetsCache, TransactionCache transactionCache, CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(categoriesApiService, "categoriesApiService");
        Intrinsics.checkNotNullParameter(cache, "categoryCache");
        Intrinsics.checkNotNullParameter(transactionApiService, "transactionApiService");
        Intrinsics.checkNotNullParameter(categorySpendingTargetsApiService, "categorySpendingTargetsApiService");
        Intrinsics.checkNotNullParameter(spendingTargetsApiService, "spendingTargetsApiService");
        Intrinsics.checkNotNullParameter(spendingJarTargetsCache, "spendingJarTargetsCache");
        Intrinsics.checkNotNullParameter(transactionCache, "transactionCache");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.categoriesApiService = categoriesApiService;
        this.categoryCache = cache;
        this.transactionApiService = transactionApiService;
        this.categorySpendingTargetsApiService = categorySpendingTargetsApiService;
        this.spendingTargetsApiService = spendingTargetsApiService;
        this.spendingJarTargetsCache = spendingJarTargetsCache;
        this.transactionCache = transactionCache;
        this.currencyRepository = currencyRepository;
    }

    @Override
    public final Flow<Resource<Subscription>> observeTransaction(String transactionId) {
        Intrinsics.checkNotNullParameter(transactionId, "transactionId");
        // Fixed at CACHE_IF_PRESENT; unlike the spending-jar methods, callers cannot pass a policy
        // for transactions.
        CachePolicy policy = CachePolicy.CACHE_IF_PRESENT;
        // Builds the transaction flow from the categories and the fetched transaction when the cache has none
        final class TransactionSupplier extends Lambda implements Function0 {
            public TransactionSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CategoryRepositoryImpl repository = CategoryRepositoryImpl.this;
                // Categories are read through observeCategories, so this supplier goes through the
                // same "all_categories" cache entry as any other caller.
                Flow<Resource<List<Category>>> categories = repository.observeCategories();
                // The fetcher captures the repository and transactionId, the only inputs the
                // transaction request receives.
                GetTransactionFlowLambda fetcher = new GetTransactionFlowLambda(repository, transactionId);
                Flow transactionFlow = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(fetcher));
                TransactionCombineContinuation combiner = new TransactionCombineContinuation(repository, null);
                // combineInParallel pairs the category flow with the transaction flow, and the
                // combiner above, cast to Function3, merges each pair into the transaction
                // Resource.
                Flow combined = CombineInParallelFlowKt.combineInParallel(categories, transactionFlow, (Function3) combiner);
                return new ContentFlow(combined, FlowErrorHandler.INSTANCE);
            }
        }

        TransactionSupplier supplier = new TransactionSupplier();
        // The transaction id itself is the cache key, so every transaction gets its own entry in
        // transactionCache.
        return ApiUtilsKt.cachedResource(this.transactionCache, policy, transactionId, supplier);
    }

    @Override
    public final Flow<Resource<List<Category>>> observeCategories() {
        CachePolicy policy = CachePolicy.CACHE_IF_PRESENT;
        // Combines the cached user categories with the categories fetched from the API
        final class AllCategoriesSupplier extends Lambda implements Function0 {
            public AllCategoriesSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CategoryRepositoryImpl repository = CategoryRepositoryImpl.this;
                // getClass() serves only as a null check; its result is discarded.
                repository.getClass();
                CachePolicy cachePolicy = CachePolicy.CACHE_IF_PRESENT;
                AllCategoriesRequest request = new AllCategoriesRequest(repository);
                // User categories sit in categoryCache under "user_categories", beside the outer
                // "all_categories" entry of the same cache; the distinct keys keep the two apart.
                Flow userCategories = ApiUtilsKt.cachedResource(repository.categoryCache, cachePolicy, "user_categories", request);
                AllCategoriesFetcher fetcher = new AllCategoriesFetcher(repository);
                Flow allCategories = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(fetcher));
                // CategoriesMapper.INSTANCE is one shared combiner, unlike the per-call combiners
                // built in the other suppliers.
                Flow combined = CombineInParallelFlowKt.combineInParallel(userCategories, allCategories, CategoriesMapper.INSTANCE);
                return new ContentFlow(combined, FlowErrorHandler.INSTANCE);
            }
        }

        AllCategoriesSupplier supplier = new AllCategoriesSupplier();
        // The merged list is cached under "all_categories", the entry the transaction and target
        // suppliers reach through observeCategories.
        return ApiUtilsKt.cachedResource(this.categoryCache, policy, "all_categories", supplier);
    }

    @Override
    public final Flow<Resource<List<SpendingJarTarget>>> getSpendingJarTargets(LocalDate date, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // The cache is read once into a local, so the supplier and cachedResource below use the
        // same instance; getClass() next only checks it for null.
        MonthStatementsSource spendingJarTargetsCache = this.spendingJarTargetsCache;
        spendingJarTargetsCache.getClass();
        final class SpendingJarTargetsSupplier extends Lambda implements Function0 {
            public SpendingJarTargetsSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CategoryRepositoryImpl repository = CategoryRepositoryImpl.this;
                Flow<Resource<List<Category>>> categories = repository.observeCategories();
                // The fetcher captures date, and the same date also chooses the cache key, so each
                // month gets its own request and entry.
                SpendingTargetsFetcher fetcher = new SpendingTargetsFetcher(repository, date);
                Flow targets = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(fetcher));
                // A new GlobalSpendingTargetsMapper is built on each supplier call, with null as
                // its second argument, in the same way as the transaction combiner.
                GlobalSpendingTargetsMapper combiner = new GlobalSpendingTargetsMapper(repository, null);
                Flow combined = CombineInParallelFlowKt.combineInParallel(categories, targets, (Function3) combiner);
                return new ContentFlow(combined, FlowErrorHandler.INSTANCE);
            }
        }
        // The entry is keyed by MonthStatementsSource.monthYearKey(date). observeSpendingJarTargets
        // uses the same cache under its own key, so neither reads the other's service's targets.
        return ApiUtilsKt.cachedResource(spendingJarTargetsCache, cacheStrategy, MonthStatementsSource.monthYearKey(date), new SpendingJarTargetsSupplier());
    }

    @Override
    public final Flow<Resource<List<SpendingJarTarget>>> observeSpendingJarTargets(LocalDate date, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        // For a date whose MonthStatementsSource.monthYearKey is K, getSpendingJarTargets stores
        // its entry under K and this method stores under "category K" in this same cache.
        MonthStatementsSource spendingJarTargetsCache = this.spendingJarTargetsCache;
        spendingJarTargetsCache.getClass();
        final class ObservedSpendingJarTargetsSupplier extends Lambda implements Function0 {
            public ObservedSpendingJarTargetsSupplier() {
                super(0);
            }

            @Override
            public final Object invoke() {
                CategoryRepositoryImpl repository = CategoryRepositoryImpl.this;
                Flow<Resource<List<Category>>> categories = repository.observeCategories();
                // Only this fetcher differs from getSpendingJarTargets; the rest of the supplier
                // is the same, down to the mapper that builds the SpendingJarTarget list.
                CategoryTargetsFlowSuspend fetcher = new CategoryTargetsFlowSuspend(repository, date);
                Flow targets = ApiUtilsKt.asFlow(new ResourceFromResponseBlock2(fetcher));
                GlobalSpendingTargetsMapper combiner = new GlobalSpendingTargetsMapper(repository, null);
                Flow combined = CombineInParallelFlowKt.combineInParallel(categories, targets, (Function3) combiner);
                return new ContentFlow(combined, FlowErrorHandler.INSTANCE);
            }
        }
        // This method shares the cache with getSpendingJarTargets but fetches from the category
        // service, so its entry's key is its own.
        return ApiUtilsKt.cachedResource(spendingJarTargetsCache, cacheStrategy, "category " + MonthStatementsSource.monthYearKey(date), new ObservedSpendingJarTargetsSupplier());
    }
}
