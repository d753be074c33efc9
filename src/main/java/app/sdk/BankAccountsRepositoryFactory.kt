/*
 * Builds a BankAccountsRepository from six unqualified scope bindings, ignoring the parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankAccountsRepositoryFactory : (Scope, ParametersHolder) -> BankAccountsRepository {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankAccountsRepository {
        // Arguments are positional, so this order must follow the BankAccountsRepository
        // constructor. BankingRepositoryFactory resolves the same AccountsDataSource,
        // MonthStatementsSource and SpendingSummaryCache types.
        return BankAccountsRepository(
            scope.get<ServerEnvironment>() as ServerEnvironment,
            scope.get<AccountsApi>() as AccountsApi,
            scope.get<TransactionsCache>() as TransactionsCache,
            scope.get<AccountsDataSource>() as AccountsDataSource,
            scope.get<MonthStatementsSource>() as MonthStatementsSource,
            scope.get<SpendingSummaryCache>() as SpendingSummaryCache,
        )
    }
}
