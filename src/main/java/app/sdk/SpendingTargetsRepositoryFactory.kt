/*
 * Resolves the eight collaborators of SpendingTargetsRepository by class, with no qualifier, and
 * passes them positionally in the order they are fetched. Both SpendingTargetApi and
 * SpendingTargetApi2 are supplied. Every get runs right away, so building this repository also
 * creates any of those dependencies not yet created in the scope, from the category repository to
 * the flag store.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object SpendingTargetsRepositoryFactory :
    Function2<Scope, ParametersHolder, SpendingTargetsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingTargetsRepository {
        val categoryRepository = scope.get<CategoryRepository>(CategoryRepository::class, null, null)
        val spendingTargetApi = scope.get<SpendingTargetApi>(SpendingTargetApi::class, null, null)
        val spendingTargetApi2 = scope.get<SpendingTargetApi2>(SpendingTargetApi2::class, null, null)
        val transactionApi = scope.get<TransactionApi>(TransactionApi::class, null, null)
        val monthStatementsSource = scope.get<MonthStatementsSource>(MonthStatementsSource::class, null, null)
        val spendingSummaryCache = scope.get<SpendingSummaryCache>(SpendingSummaryCache::class, null, null)
        val flagStore = scope.get<FlagStore>(FlagStore::class, null, null)
        val currencyRepository = scope.get<CurrencyRepository>(CurrencyRepository::class, null, null)
        return SpendingTargetsRepository(
            categoryRepository,
            spendingTargetApi,
            spendingTargetApi2,
            transactionApi,
            monthStatementsSource,
            spendingSummaryCache,
            flagStore,
            currencyRepository,
        )
    }
}
