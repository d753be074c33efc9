/*
 * Creates a BankingRepository from ten scope bindings passed by parameter name. The argument order
 * here is free, but every name must match the constructor. The parameters are unused.
 */
package app.sdk

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BankingRepositoryFactory : (Scope, ParametersHolder) -> BankingRepository {
    /**
     * Each get resolves by type with no qualifier, and a missing binding makes Koin throw, so no
     * BankingRepository is built. Context, PaymentRepository, FundingRepository and TransferApi
     * are the four bindings BankAccountsRepositoryFactory does not use.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): BankingRepository {
        // Some names differ from their types. accountsStore takes AccountsDataSource,
        // statementsStore takes MonthStatementsSource, and expiryClock takes SpendingSummaryCache.
        // BankAccountsRepositoryFactory uses the same bindings.
        return BankingRepository(
            context = scope.get<Context>() as Context,
            environment = scope.get<ServerEnvironment>() as ServerEnvironment,
            accountsApi = scope.get<AccountsApi>() as AccountsApi,
            paymentRepository = scope.get<PaymentRepository>() as PaymentRepository,
            fundingRepository = scope.get<FundingRepository>() as FundingRepository,
            transactionsCache = scope.get<TransactionsCache>() as TransactionsCache,
            accountsStore = scope.get<AccountsDataSource>() as AccountsDataSource,
            statementsStore = scope.get<MonthStatementsSource>() as MonthStatementsSource,
            expiryClock = scope.get<SpendingSummaryCache>() as SpendingSummaryCache,
            transferApi = scope.get<TransferApi>() as TransferApi,
        )
    }
}
