/*
 * Koin definition: each call ignores its scope and parameters and returns a new WalletService, and
 * INSTANCE holds one shared function object.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's WalletService. */
class WalletServiceDefinition : (Scope, ParametersHolder) -> WalletService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WalletService = WalletService()

    companion object {
        @JvmField val INSTANCE = WalletServiceDefinition()
    }
}
