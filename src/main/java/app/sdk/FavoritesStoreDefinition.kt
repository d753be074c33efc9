/*
 * Koin definition that builds a new FavoritesStore on each call. It gives the store the Clock
 * resolved from the calling scope and ignores the parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the FavoritesStore on the scope's Clock. */
class FavoritesStoreDefinition : (Scope, ParametersHolder) -> FavoritesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoritesStore = FavoritesStore(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = FavoritesStoreDefinition()
    }
}
