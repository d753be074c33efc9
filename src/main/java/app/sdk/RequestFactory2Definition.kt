package app.sdk

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the transfers repository (RequestFactory2) from the session scope's APIs, repositories and caches. */
object RequestFactory2Definition : (Scope, ParametersHolder) -> RequestFactory2 {
    override fun invoke(scope: Scope, params: ParametersHolder): RequestFactory2 =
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
