/*
 * Builds a MarketStore on the Clock that the calling scope resolves. The parameters are ignored,
 * and INSTANCE is the shared definition.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the MarketStore on the scope's Clock. */
class MarketStoreDefinition : (Scope, ParametersHolder) -> MarketStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MarketStore = MarketStore(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = MarketStoreDefinition()
    }
}
