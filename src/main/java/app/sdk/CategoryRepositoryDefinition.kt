/*
 * Resolves eight dependencies from the Koin scope and passes them positionally to
 * CategoryRepositoryImpl, so any change to the constructor's parameter order needs the same change
 * in this call.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CategoryRepositoryDefinition : (Scope, ParametersHolder) -> CategoryRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): CategoryRepositoryImpl {
        val categoriesApiService = scope.get<CategoriesApiService>()
        val categoryCache = scope.get<CategoryCache>()
        val accountsManagerRepository = scope.get<SpendingTargetApi>()
        val transactionApi = scope.get<TransactionApi>()
        val jarService = scope.get<SpendingTargetApi2>()
        val jarCache = scope.get<TransactionCache>()
        val monthStatementService = scope.get<MonthStatementsSource>()
        // Every get here is unqualified, so each resolves the default binding for its type in this
        // scope; if a binding is missing, get throws before the repository is built.
        val currencyRepository = scope.get<CurrencyRepository>()
        // SpendingTargetApi goes to accountsManagerRepository and SpendingTargetApi2 goes to
        // jarService. The singular TransactionCache, a separate type from TransactionsCache, fills
        // transactionCache. Arguments follow the constructor's order.
        return CategoryRepositoryImpl(
            categoriesApiService,
            categoryCache,
            transactionApi,
            accountsManagerRepository,
            jarService,
            monthStatementService,
            jarCache,
            currencyRepository
        )
    }
}
