/*
 * Koin definition that makes a new CardCache on each call, timed by the Clock the scope resolves.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the CardCache on the scope's Clock. */
class CardsStoreDefinition : (Scope, ParametersHolder) -> CardCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CardCache = CardCache(scope.get<Clock>())

    companion object {
        // One shared instance is enough, since the class holds no state.
        @JvmField val INSTANCE = CardsStoreDefinition()
    }
}
