/*
 * Koin definition that builds a TransfersStore on the Clock its scope resolves. The shared
 * INSTANCE is the factory a module registers.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the TransfersStore on the scope's Clock. */
class TransfersStoreDefinition : (Scope, ParametersHolder) -> TransfersStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TransfersStore = TransfersStore(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = TransfersStoreDefinition()
    }
}
