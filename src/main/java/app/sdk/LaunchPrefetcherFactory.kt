package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the LaunchPrefetcher; the accounts repository comes from the session's scope when used. */
object LaunchPrefetcherFactory : (Scope, ParametersHolder) -> LaunchPrefetcher {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): LaunchPrefetcher =
        LaunchPrefetcher(scope.get(), scope.get<Logger2>(), { scope.get<SessionManager>().scope().get() })
}
