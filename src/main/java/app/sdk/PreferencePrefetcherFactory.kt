package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the PreferencePrefetcher; the settings repository comes from the session's scope when used. */
object PreferencePrefetcherFactory : (Scope, ParametersHolder) -> PreferencePrefetcher {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): PreferencePrefetcher =
        PreferencePrefetcher(scope.get(), scope.get<Logger2>(), { scope.get<SessionManager>().scope().get() })
}
