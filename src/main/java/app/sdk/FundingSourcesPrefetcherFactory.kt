package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the funding-sources prefetcher; its repositories come from the session's scope when used. */
object FundingSourcesPrefetcherFactory : (Scope, ParametersHolder) -> FundingSourcesPrefetcher {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): FundingSourcesPrefetcher =
        FundingSourcesPrefetcher(scope.get(), scope.get<Logger2>(), { scope.get<SessionManager>().scope().get() }, { scope.get<SessionManager>().scope().get() })
}
