package app.sdk

import android.content.Context

object BankingRepositoryFactory : (DependencyScope, ParametersHolder) -> BankingRepository {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): BankingRepository {
        // Some names differ from their types. accountsStore takes AccountsDataSource,
        // statementsStore takes MonthStatementsSource, and expiryClock takes ClockedStore.
        // BankAccountsRepositoryFactory uses the same bindings.
        return BankingRepository(
            context = scope.get(Context::class) as Context,
            environment = scope.get(ServerEnvironment::class) as ServerEnvironment,
            accountsApi = scope.get(AccountsApi::class) as AccountsApi,
            paymentRepository = scope.get(PaymentRepository::class) as PaymentRepository,
            fundingRepository = scope.get(FundingRepository::class) as FundingRepository,
            transactionsCache = scope.get(TransactionsCache::class) as TransactionsCache,
            accountsStore = scope.get(AccountsDataSource::class) as AccountsDataSource,
            statementsStore = scope.get(MonthStatementsSource::class) as MonthStatementsSource,
            expiryClock = scope.get(ClockedStore::class) as ClockedStore,
            transferApi = scope.get(TransferApi::class) as TransferApi,
        )
    }
}
