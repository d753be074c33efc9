/*
 * Supplies jars as cached flows of resources. A single jar is looked up in the jar cache by its
 * id, and a nested fetcher loads it from the API. The jar summary comes from the balance cache,
 * filled from either a portfolio source or an account source depending on two feature flags. The
 * fetcher captures the repository and jar id and maps the API response through a mapper that holds
 * the repository.
 */
package app.sdk;


import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class JarRepositoryImpl implements PaymentRepository {
    public final JarApi jarsApiService;
    public final BalanceCache jarsCache;
    public final JarCache jarCache;
    public final FlagStore featureFlagManager;
    public final CurrencyRepository currencyRepository;

    /**
     * All five dependencies are required, and a null one throws at construction.
     */
    public JarRepositoryImpl(JarApi jarsApiService, BalanceCache jarsCache, JarCache jarCache, FlagStore featureFlagManager, CurrencyRepository currencyRepository) {
        Intrinsics.checkNotNullParameter(jarsApiService, "jarsApiService");
        Intrinsics.checkNotNullParameter(jarsCache, "jarsCache");
        Intrinsics.checkNotNullParameter(jarCache, "jarCache");
        Intrinsics.checkNotNullParameter(featureFlagManager, "featureFlagManager");
        Intrinsics.checkNotNullParameter(currencyRepository, "currencyRepository");
        this.jarsApiService = jarsApiService;
        this.jarsCache = jarsCache;
        this.jarCache = jarCache;
        this.featureFlagManager = featureFlagManager;
        this.currencyRepository = currencyRepository;
    }

    @Override
    public final Flow<Resource<Jar>> fetchItems(JarId jarId, CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(jarId, "jarId");
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        // Loads the jar from the network when the cache has to be refreshed.
        final class JarFetcher extends Lambda implements Function0 {
            public JarFetcher() {
                super(0);
            }

            @Override
            public final Object invoke() {
                JarRepositoryImpl repository;
                // A new GetJarContinuation is made on every invoke, from this repository and the
                // captured jar id.
                GetJarContinuation getJar = new GetJarContinuation(repository = JarRepositoryImpl.this, jarId);
                // The API result is turned into a flow, and its data is mapped to the domain jar
                // by JarResponseMapper.
                return FlowBuilder.mapData(ApiUtilsKt.asFlow(new JarResourceLambda(getJar)), new JarResponseMapper(repository));
            }
        }
        JarFetcher jarFetcher = new JarFetcher();
        // jarId.value is the key into the jar cache.
        return ApiUtilsKt.cachedResource(jarCache, cachingStrategy, jarId.value, jarFetcher);
    }

    @Override
    public final Flow<Resource<JarListState>> fetchSummary(CachePolicy cachingStrategy) {
        Intrinsics.checkNotNullParameter(cachingStrategy, "cachingStrategy");
        // Either flag is enough to switch to the portfolio source; with both flags off, the
        // account source is used.
        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_PORTFOLIO_JARS_ENABLED) || featureFlagManager.isFlagEnabled(FeatureFlag.IS_CRYPTO_JAR_ENABLED)) {
            return ApiUtilsKt.cachedResourceDefault(jarsCache, cachingStrategy, new PortfolioFlowProvider(this));
        }
        return ApiUtilsKt.cachedResourceDefault(jarsCache, cachingStrategy, new AccountFlowProvider(this));
    }
}
