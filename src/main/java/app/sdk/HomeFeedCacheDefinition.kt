/*
 * Koin factory that builds a new HomeFeedCache on every call from the Clock its scope resolves;
 * the parameters are ignored and INSTANCE is the shared factory.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the HomeFeedCache on the scope's Clock. */
class HomeFeedCacheDefinition : (Scope, ParametersHolder) -> HomeFeedCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeFeedCache = HomeFeedCache(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = HomeFeedCacheDefinition()
    }
}
