/*
 * Koin factory that builds a new HoldingsStore on every call from the Clock its scope resolves;
 * the parameters are ignored and INSTANCE is the shared factory.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the HoldingsStore on the scope's Clock. */
class HoldingsStoreDefinition : (Scope, ParametersHolder) -> HoldingsStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HoldingsStore = HoldingsStore(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = HoldingsStoreDefinition()
    }
}
