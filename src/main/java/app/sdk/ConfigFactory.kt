/*
 * Koin definition returning a new, empty Config per call; scope and parameters go unused.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's Config. */
object ConfigFactory : (Scope, ParametersHolder) -> Config {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): Config =
        Config()
}
