package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's ResolvedService. */
object ResolvedServiceFactory : (Scope, ParametersHolder) -> ResolvedService {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): ResolvedService =
        ResolvedService()
}
