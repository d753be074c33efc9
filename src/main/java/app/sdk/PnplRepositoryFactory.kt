package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object PnplRepositoryFactory : (Scope, ParametersHolder) -> PnplRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PnplRepositoryImpl {
        val pnplApi = scope.get<PnplApi>()
        val negativeBalanceCache = scope.get<JarCache>()
        val repaymentsCache = scope.get<RepaymentPlanCache>()
        val currencyRepository = scope.get<CurrencyRepository>()
        val regularSpendingAccountCache = scope.get<SpendingAccountCache>()
        val transactionsCache = scope.get<TransactionsCache>()
        val apiTokenManager = scope.get<RemoteConfigManager>()
        val retryPreference = scope.get<ClockedStore2>()
        val clockedQueue = scope.get<ClockLedger>()
        val featureFlagStore = scope.get<FlagStore>()
        // Here negativeBalanceCache receives a JarCache, retryPreference a ClockedStore2, and
        // clockedQueue a ClockLedger, not the ClockedQueue type used elsewhere. The
        // RemoteConfigManager is passed as apiTokenManager.
        return PnplRepositoryImpl(
            pnplApi = pnplApi,
            negativeBalanceCache = negativeBalanceCache,
            repaymentsCache = repaymentsCache,
            currencyRepository = currencyRepository,
            regularSpendingAccountCache = regularSpendingAccountCache,
            transactionsCache = transactionsCache,
            apiTokenManager = apiTokenManager,
            retryPreference = retryPreference,
            clockedQueue = clockedQueue,
            featureFlagStore = featureFlagStore
        )
    }
}
