package app.sdk

object BankAccountsRepositoryFactory : (DependencyScope, ParametersHolder) -> BankAccountsRepository {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): BankAccountsRepository {
        // Arguments are positional, in constructor order. They match six of
        // BankingRepositoryFactory's bindings.
        return BankAccountsRepository(
            scope.get(ServerEnvironment::class) as ServerEnvironment,
            scope.get(AccountsApi::class) as AccountsApi,
            scope.get(TransactionsCache::class) as TransactionsCache,
            scope.get(AccountsDataSource::class) as AccountsDataSource,
            scope.get(MonthStatementsSource::class) as MonthStatementsSource,
            scope.get(ClockedStore::class) as ClockedStore,
        )
    }
}
