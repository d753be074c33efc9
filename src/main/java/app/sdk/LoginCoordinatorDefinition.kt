package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the log-in flow's coordinator; the token store and the app lock are looked up when used. */
object LoginCoordinatorDefinition : (Scope, ParametersHolder) -> LoginCoordinator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginCoordinator =
        LoginCoordinator(
            scope.get(),
            { scope.get<AuthTokenManager>() },
            { scope.get<AppLockManager>() },
        )
}
