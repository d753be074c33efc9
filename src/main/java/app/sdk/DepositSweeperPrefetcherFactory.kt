package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the deposit-sweeper prefetcher; the deposit groups repository comes from the session's scope when used. */
object DepositSweeperPrefetcherFactory : (Scope, ParametersHolder) -> DepositSweeperPrefetcher {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): DepositSweeperPrefetcher =
        DepositSweeperPrefetcher(scope.get(), scope.get<Logger2>(), { scope.get<SessionManager>().scope().get() })
}
