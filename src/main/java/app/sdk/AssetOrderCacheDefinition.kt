/*
 * Builds a new AssetOrderCache on each call from the scope's unqualified Clock, ignoring the
 * parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AssetOrderCacheDefinition : (Scope, ParametersHolder) -> AssetOrderCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AssetOrderCache(scope.get(Clock::class, null, null))


}
