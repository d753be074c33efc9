/*
 * Serves jars, jar summaries, account documents, portfolios, jar images and values,
 * recommendations and jar history as Flows of Resource values. Jar and summary reads go straight
 * to jarsStore. Documents, portfolios and history go through ApiUtilsKt.cachedResource with a
 * cache, a policy, a string key and a Function0 that builds the loading flow only when called.
 * Several image and value queries start from getJar with CACHE_IF_PRESENT, pass it through
 * FlowBuilder.filterLoading, and then map the resource with a processor object that captures this
 * repository and the request arguments.
 */
package app.sdk;

import kotlin.ranges.ClosedRange;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class JarPortfolioRepository implements JarsRepository {
    public final ApiUrlProvider serverEnvironment;
    public final SessionManager sessionManager;
    public final PaymentRepository jarsStore;
    public final JarApi jarsApiService;
    public final AccountsApi accountsApiService;
    public final AccountDocumentCache accountDocumentCache;
    public final BalanceCache jarsCache;
    public final CategoryRepository categoryStore;
    public final TransactionApi transactionsApiService;
    public final JarsApi portfolioApiService;
    public final PortfolioCache portfolioCache;
    public final TransactionsCache transactionsCache;
    public final ItemSource remoteConfigManager;
    public final FlagStore featureFlagManager;
    public final CurrencyRepository currencyRepository;

    /**
     * Every dependency is checked before any field is assigned, so a null argument throws and no
     * partly built repository exists.
     */
    public JarPortfolioRepository(ApiUrlProvider serverEnvironment, SessionManager sessionManager, PaymentRepository jarsStore, JarApi jarsApiService, AccountsApi accountsApiService, AccountDocumentCache accountDocumentCache, BalanceCache jarsCache, CategoryRepository categoryStore, TransactionApi transactionsApiService, JarsApi portfolioApiService, PortfolioCache portfolioCache, TransactionsCache transactionsCache, ItemSource remoteConfigManager, FlagStore featureFlagManager, CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(serverEnvironment, "serverEnvironment");
        Intrinsics.checkNotNullParameter(sessionManager, "sessionManager");
        Intrinsics.checkNotNullParameter(jarsStore, "jarsStore");
        Intrinsics.checkNotNullParameter(jarsApiService, "jarsApiService");
        Intrinsics.checkNotNullParameter(accountsApiService, "accountsApiService");
        Intrinsics.checkNotNullParameter(accountDocumentCache, "accountDocumentCache");
        Intrinsics.checkNotNullParameter(jarsCache, "jarsCache");
        Intrinsics.checkNotNullParameter(categoryStore, "categoryStore");
        Intrinsics.checkNotNullParameter(transactionsApiService, "transactionsApiService");
        Intrinsics.checkNotNullParameter(portfolioApiService, "portfolioApiService");
        Intrinsics.checkNotNullParameter(portfolioCache, "portfolioCache");
        Intrinsics.checkNotNullParameter(transactionsCache, "transactionsCache");
        Intrinsics.checkNotNullParameter(remoteConfigManager, "remoteConfigManager");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.serverEnvironment = serverEnvironment;
        this.sessionManager = sessionManager;
        this.jarsStore = jarsStore;
        this.jarsApiService = jarsApiService;
        this.accountsApiService = accountsApiService;
        this.accountDocumentCache = accountDocumentCache;
        this.jarsCache = jarsCache;
        this.categoryStore = categoryStore;
        this.transactionsApiService = transactionsApiService;
        this.portfolioApiService = portfolioApiService;
        this.portfolioCache = portfolioCache;
        this.transactionsCache = transactionsCache;
        this.remoteConfigManager = remoteConfigManager;
        this.featureFlagManager = featureFlagManager;
        this.currencyRepository = currencyRepository;
    }

    // Formats the given date at noon as a timestamp string.
    public static final String formatAtNoon(JarPortfolioRepository jarPortfolioRepository, LocalDate localDate) {
        // Dereferences the repository only so that a null receiver throws; it is not used
        // otherwise.
        jarPortfolioRepository.getClass();
        DateTimeFormatter dateTimeFormatter = DateFormatUtils.dateFormatter;
        // The formatted value always carries a time of 12:00 on the given day, whatever the
        // caller's clock.
        LocalDateTime of = LocalDateTime.of(localDate, LocalTime.NOON);
        Intrinsics.checkNotNullExpressionValue(of, "of(this, LocalTime.NOON)");
        return DateFormatUtils.formatIso8601(of);
    }

    @Override
    public final Flow<Resource<Jar>> getJar(JarId jarId, CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(jarId, "jarId");
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        // Returns the store's flow unchanged, so caching for a single jar follows jarsStore and
        // the given strategy.
        return this.jarsStore.fetchItems(jarId, cachingStrategy);
    }

    @Override
    public final Flow<Resource<JarListState>> getJarsSummary(CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        return this.jarsStore.fetchSummary(cachingStrategy);
    }

    @Override
    public final Flow<Resource<List<AccountDocument>>> getAccountDocuments(AccountId accountId, DocumentType documentType, CachePolicy cachePolicy) {
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(documentType, "type");
        String str = accountId.value;
        String name = documentType.name();
        // Cache key joins the account id and the type's name() with an underscore, so an id acc1
        // and a type whose name is X give acc1_X, and each type has its own entry per account.
        String sb = str + "_" + name;
        // Local Function0 handed to cachedResource; it captures the requested type, the account
        // key and this repository and builds a new request flow each time it is invoked.
        final class AccountDocumentsFetcher extends Lambda implements Function0 {
            public AccountDocumentsFetcher() {
                super(0);
            }

            @Override
            public final Object invoke() {
                DocumentType requestedType = documentType;
                JarPortfolioRepository jarPortfolioRepository = JarPortfolioRepository.this;
                String accountKey = str;
                AccountDocumentsCoroutine accountDocumentsCoroutine = new AccountDocumentsCoroutine(requestedType, jarPortfolioRepository, accountKey);
                // The request coroutine is wrapped in ResourceFromResponseBlock2 and turned into a
                // flow, then its data is mapped by AccountDocumentMapper, which gets the same type
                // and account key as the request.
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2<>(accountDocumentsCoroutine)), new AccountDocumentMapper(jarPortfolioRepository, requestedType, accountKey));
            }
        }
        return ApiUtilsKt.cachedResource(this.accountDocumentCache, cachePolicy, sb, new AccountDocumentsFetcher());
    }

    @Override
    public final Flow getPortfolio(CachePolicy cachingStrategy, String portfolioId) {
        Intrinsics.checkNotNullParameter(portfolioId, "portfolioId");
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        // The portfolio id itself is the cache key, so every strategy for one id shares one entry.
        return ApiUtilsKt.cachedResource(this.portfolioCache, cachingStrategy, portfolioId, new PortfolioFetcher(this, portfolioId));
    }

    @Override
    public final Flow getJarImageByName(JarId jarId, String jarName) {
        Intrinsics.checkNotNullParameter(jarName, "jarName");
        // The jar is read with CACHE_IF_PRESENT rather than a caller policy, and JarProcessor
        // receives the name, this repository and the id to build the image result.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(getJar(jarId, CachePolicy.CACHE_IF_PRESENT), false), new JarProcessor(jarName, this, jarId));
    }

    @Override
    public final Flow getJarImage(JarId jarId, String jarName, ImageOption jarImageType) {
        Intrinsics.checkNotNullParameter(jarId, "jarId");
        Intrinsics.checkNotNullParameter(jarName, "jarName");
        Intrinsics.checkNotNullParameter(jarImageType, "jarImageType");
        // Same pipeline as getJarImageByName, with the image type also passed to
        // JarImageProcessor.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(getJar(jarId, CachePolicy.CACHE_IF_PRESENT), false), new JarImageProcessor(jarName, jarImageType, this, jarId));
    }

    @Override
    public final OnEachFlow getJarValueFlow(String jarName, String portfolioId, ImageOption jarImageType, CurrencyAmount currencyAmount, LocalDate localDate) {
        Intrinsics.checkNotNullParameter(jarName, "jarName");
        Intrinsics.checkNotNullParameter(portfolioId, "portfolioId");
        Intrinsics.checkNotNullParameter(jarImageType, "jarImageType");
        CreatePortfolioJarCoroutine createPortfolioJarCoroutine = new CreatePortfolioJarCoroutine(this, jarName, portfolioId, jarImageType, currencyAmount, localDate);
        // Order of stages: asFlow runs the create coroutine as a resource flow, mapData converts
        // its payload with JarResponseMapperAlt, and onEach then runs JarValueOnEach with this
        // repository on every emission.
        return FlowBuilder.onEach(new JarValueOnEach(this, null), FlowBuilder.mapData(ApiUtilsKt.asFlow(new JarResourceLambda(createPortfolioJarCoroutine)), new JarResponseMapperAlt(this)));
    }

    @Override
    public final OnEachFlow getPortfolioValueFlow(String name, ImageOption imageOption, CurrencyAmount currencyAmount, LocalDate localDate) {
        CreateStashJarCoroutine createStashJarCoroutine = new CreateStashJarCoroutine(this, name, imageOption, currencyAmount, localDate);
        // Same three-stage pipeline as getJarValueFlow, but the coroutine takes no portfolio id.
        return FlowBuilder.onEach(new JarValueOnEach(this, null), FlowBuilder.mapData(ApiUtilsKt.asFlow(new JarResourceLambda(createStashJarCoroutine)), new JarResponseMapperAlt(this)));
    }

    @Override
    public final MaxJarsFlow getSessionState() {
        // Wraps the session state flow twice, first in MaximumJarsFlow and then in MaxJarsFlow.
        return new MaxJarsFlow(new MaximumJarsFlow(this.sessionManager.sessionState()));
    }

    @Override
    public final Flow getJarValueAt(JarId jarId, String jarName, CurrencyAmount currencyAmount, LocalDateTime localDateTime) {
        Intrinsics.checkNotNullParameter(jarId, "jarId");
        Intrinsics.checkNotNullParameter(jarName, "jarName");
        // JarSummaryMapper receives the name, amount and timestamp and works on the jar read with
        // CACHE_IF_PRESENT.
        return FlowBuilder.mapResource(FlowBuilder.filterLoading(getJar(jarId, CachePolicy.CACHE_IF_PRESENT), false), new JarSummaryMapper(jarName, currencyAmount, localDateTime, this, jarId));
    }

    @Override
    public final Flow getTransactionsFlow(InvestingExperience investingExperience, RecommendationSize recommendationSize, boolean sociallyResponsible, CurrencyAmount currencyAmount, LocalDate localDate) {
        PortfolioJarRecommendationContinuation portfolioJarRecommendationContinuation = new PortfolioJarRecommendationContinuation(this, currencyAmount, localDate, investingExperience, recommendationSize, sociallyResponsible);
        // The recommendation request's data is first mapped by the TransactionsTransform
        // singleton, then the whole resource by TransactionsResourceMapper with this repository.
        return FlowBuilder.mapResource(FlowBuilder.mapData(ApiUtilsKt.asFlow(new ResourceFromResponseBlock2<>(portfolioJarRecommendationContinuation)), TransactionsTransform.INSTANCE), new TransactionsResourceMapper(this));
    }

    @Override
    public final Flow<Resource<List<Subscription>>> getJarHistory(JarId jarId, ClosedRange<LocalDateTime> dateRange, CachePolicy cachePolicy) {
        Intrinsics.checkNotNullParameter(jarId, "jarId");
        // Built from the jar id's toString, so the key is only as distinct as that string.
        String valueOf = String.valueOf(jarId);
        TransactionsCache transactionsCache = this.transactionsCache;
        transactionsCache.getClass();
        // Fetcher for history: it reads the jar with the same cache policy the caller passed and
        // maps it with JarHistoryMapper using the requested date range.
        final class JarHistoryFetcher extends Lambda implements Function0 {
            public JarHistoryFetcher() {
                super(0);
            }

            @Override
            public final Object invoke() {
                JarId requestedJarId = jarId;
                CachePolicy requestedPolicy = cachePolicy;
                JarPortfolioRepository jarPortfolioRepository = JarPortfolioRepository.this;
                return FlowBuilder.mapResource(FlowBuilder.filterLoading(jarPortfolioRepository.getJar(requestedJarId, requestedPolicy), false), new JarHistoryMapper(jarPortfolioRepository, dateRange));
            }
        }
        // Key is j_ plus the jar id string, an underscore and the formatted range, so each jar and
        // range pair gets its own entry in transactionsCache.
        return ApiUtilsKt.cachedResource(transactionsCache, cachePolicy, "j_" + valueOf + "_" + DateRangeFormatter.format(dateRange), new JarHistoryFetcher());
    }
}
