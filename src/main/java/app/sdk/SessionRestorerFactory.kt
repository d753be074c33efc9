package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session restorer on the app's default preferences, its tokens and its app lock. */
object SessionRestorerFactory : (Scope, ParametersHolder) -> SessionRestorer {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionRestorer =
        SessionRestorer(scope.get(), scope.get(ModuleQualifiers.defaultKey), scope.get(), scope.get())
}
