/*
 * A Koin definition that ignores its scope and parameters and creates a new AccountService each
 * time it is invoked.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's AccountService. */
object AccountServiceFactory : (Scope, ParametersHolder) -> AccountService {
    /**
     * The object itself, as a static field for Java callers.
     */
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountService =
        AccountService()
}
