/*
 * Koin definition that returns a new CoreService on each invocation, reading neither the scope nor
 * the parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's CoreService. */
object CoreServiceFactory : (Scope, ParametersHolder) -> CoreService {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): CoreService =
        CoreService()
}
