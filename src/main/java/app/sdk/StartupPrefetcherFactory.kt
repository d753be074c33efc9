package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the StartupPrefetcher; the jars repository comes from the session's scope when used. */
object StartupPrefetcherFactory : (Scope, ParametersHolder) -> StartupPrefetcher {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): StartupPrefetcher =
        StartupPrefetcher(scope.get(), scope.get<Logger2>(), { scope.get<SessionManager>().scope().get() })
}
