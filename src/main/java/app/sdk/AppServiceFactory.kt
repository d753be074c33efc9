/*
 * Koin factory for AppService; it ignores the scope and parameters and builds a new instance on
 * each call.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's AppService. */
object AppServiceFactory : (Scope, ParametersHolder) -> AppService {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): AppService =
        AppService()
}
