/*
 * Builds a PnplRepositoryImpl for Koin from ten dependencies resolved from the given scope. They
 * are passed to the constructor in the order they are fetched, and the parameters are not used.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object RemoteRepositoryDefinition : (Scope, ParametersHolder) -> PnplRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): PnplRepositoryImpl {
        val pnplApi = scope.get<PnplApi>()
        // Each get resolves the declared type of its variable, so this fetches a JarCache whatever
        // the variable is called, and the same holds for RewardsCache below.
        val negativeBalanceCache = scope.get<JarCache>()
        val repaymentsCache = scope.get<RepaymentPlanCache>()
        val currencyRepository = scope.get<CurrencyRepository>()
        val regularSpendingAccountCache = scope.get<SpendingAccountCache>()
        val transactionsCache = scope.get<TransactionsCache>()
        val apiTokenManager = scope.get<RewardsCache>()
        val cardPaymentModeCache = scope.get<CardPaymentModeCache>()
        val fundingSourceListCache = scope.get<FundingSourceListCache>()
        val featureFlagStore = scope.get<FlagStore>()
        // Arguments are positional and must keep the constructor's order.
        return PnplRepositoryImpl(
            pnplApi,
            negativeBalanceCache,
            repaymentsCache,
            currencyRepository,
            regularSpendingAccountCache,
            transactionsCache,
            apiTokenManager,
            cardPaymentModeCache,
            fundingSourceListCache,
            featureFlagStore
        )
    }
}
