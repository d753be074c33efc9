/*
 * Koin definition that assembles TransfersRepositoryImpl from ten scope lookups and returns it as
 * the TransfersRepository interface.
 */
package app.sdk

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the transfers repository from the session scope's APIs, repositories and caches. */
object TransfersRepositoryDefinition : (Scope, ParametersHolder) -> TransfersRepository {
    /**
     * The arguments are positional, so their order must match TransfersRepositoryImpl's
     * constructor. Each lookup fails if the scope has no definition for that type.
     */
    override fun invoke(scope: Scope, params: ParametersHolder): TransfersRepository =
        TransfersRepositoryImpl(
            scope.get<Context>(),
            scope.get<AccountsApi>(),
            scope.get<AccountsRepository>(),
            scope.get<SpendingAccountCache>(),
            scope.get<MonthStatementsSource>(),
            scope.get<SpendingSummaryCache>(),
            scope.get<TransactionsCache>(),
            scope.get<PaymentRepository>(),
            scope.get<JarCache>(),
            scope.get<TransferApi>(),
        )
}
