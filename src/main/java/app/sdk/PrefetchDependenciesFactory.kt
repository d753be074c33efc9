package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the PrefetchDependencies; the user repository comes from the session's scope when used. */
object PrefetchDependenciesFactory : (Scope, ParametersHolder) -> PrefetchDependencies {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): PrefetchDependencies =
        PrefetchDependencies(scope.get(), scope.get<Logger2>(), { scope.get<SessionManager>().scope().get() })
}
