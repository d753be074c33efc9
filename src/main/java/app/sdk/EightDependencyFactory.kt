package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object EightDependencyFactory :
    Function2<Scope, ParametersHolder, SpendingTargetsRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingTargetsRepository {
        val categoryRepository = scope.get<CategoryRepository>(null, CategoryRepository::class, null)
        val spendingTargetApi = scope.get<SpendingTargetApi>(null, SpendingTargetApi::class, null)
        val spendingTargetApi2 = scope.get<SpendingTargetApi2>(null, SpendingTargetApi2::class, null)
        val transactionApi = scope.get<TransactionApi>(null, TransactionApi::class, null)
        val monthStatementsSource = scope.get<MonthStatementsSource>(null, MonthStatementsSource::class, null)
        val clockedStore = scope.get<ClockedStore>(null, ClockedStore::class, null)
        val flagStore = scope.get<FlagStore>(null, FlagStore::class, null)
        val currencyRepository = scope.get<CurrencyRepository>(null, CurrencyRepository::class, null)
        // Arguments follow SpendingTargetsRepository's constructor order. Both SpendingTargetApi
        // and SpendingTargetApi2 are needed; ServiceFromRetrofitFactory can build the latter from
        // the ServiceLocator.
        return SpendingTargetsRepository(
            categoryRepository,
            spendingTargetApi,
            spendingTargetApi2,
            transactionApi,
            monthStatementsSource,
            clockedStore,
            flagStore,
            currencyRepository,
        )
    }
}
