package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CategoryRepositoryFactory : (Scope, ParametersHolder) -> CategoryRepositoryImpl {
    override fun invoke(scope: Scope, params: ParametersHolder): CategoryRepositoryImpl {
        val categoriesApiService = scope.get<CategoriesApiService>()
        val categoryCache = scope.get<CategoryCache>()
        val accountsManagerRepository = scope.get<SpendingTargetApi>()
        val transactionApi = scope.get<TransactionApi>()
        val jarService = scope.get<SpendingTargetApi2>()
        val jarCache = scope.get<TransactionCache>()
        val monthStatementService = scope.get<MonthStatementsSource>()
        val currencyRepository = scope.get<CurrencyRepository>()
        // SpendingTargetApi goes to accountsManagerRepository and SpendingTargetApi2 goes to
        // jarService. The singular TransactionCache, a separate type from TransactionsCache, fills
        // transactionCache. Arguments are named, so their order is free.
        return CategoryRepositoryImpl(
            categoriesApiService = categoriesApiService,
            categoryCache = categoryCache,
            transactionApi = transactionApi,
            accountsManagerRepository = accountsManagerRepository,
            jarService = jarService,
            monthStatementService = monthStatementService,
            transactionCache = jarCache,
            currencyRepository = currencyRepository
        )
    }
}
