/*
 * Makes a RoundUpCache on the Koin scope's Clock for each call; the parameters holder is not read.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RoundUpCacheDefinition : (Scope, ParametersHolder) -> RoundUpCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): RoundUpCache {
        return RoundUpCache(
            scope.get<Clock>() as Clock
        )
    }
}
