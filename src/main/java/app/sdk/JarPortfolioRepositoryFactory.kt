/*
 * Koin factory that resolves fifteen dependencies from the scope and passes them positionally to
 * JarPortfolioRepository. The order in which they are fetched differs from the order in which they
 * are passed, so match each local to its constructor slot by its place in the call.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object JarPortfolioRepositoryFactory : (Scope, ParametersHolder) -> JarPortfolioRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): JarPortfolioRepository {
        val apiUrlProvider = scope.get<ApiUrlProvider>()
        val sessionManager = scope.get<SessionManager>()
        // The ItemSource binding fills the negativeBalanceCache slot, which is thirteenth in the
        // call.
        val negativeBalanceCache = scope.get<ItemSource>()
        val paymentRepository = scope.get<PaymentRepository>()
        val jarApi = scope.get<JarApi>()
        val balanceCache = scope.get<BalanceCache>()
        val categoryRepository = scope.get<CategoryRepository>()
        val transactionsCache = scope.get<TransactionsCache>()
        val transactionApi = scope.get<TransactionApi>()
        val jarsApi = scope.get<JarsApi>()
        // accountDocumentApi holds an AccountDocumentCache and is passed sixth, and portfolioApi
        // below holds a PortfolioCache and is passed eleventh.
        val accountDocumentApi = scope.get<AccountDocumentCache>()
        val accountsApi = scope.get<AccountsApi>()
        val portfolioApi = scope.get<PortfolioCache>()
        val featureFlagStore = scope.get<FlagStore>()
        val currencyRepository = scope.get<CurrencyRepository>()
        return JarPortfolioRepository(
            apiUrlProvider,
            sessionManager,
            paymentRepository,
            jarApi,
            accountsApi,
            accountDocumentApi,
            balanceCache,
            categoryRepository,
            transactionApi,
            jarsApi,
            portfolioApi,
            transactionsCache,
            negativeBalanceCache,
            featureFlagStore,
            currencyRepository
        )
    }
}
