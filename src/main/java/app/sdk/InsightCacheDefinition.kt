/*
 * Koin definition that builds an InsightCache around the Clock bound in the scope and ignores any
 * passed parameters.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

object InsightCacheDefinition : (Scope, ParametersHolder) -> InsightCache {
    override fun invoke(scope: Scope, params: ParametersHolder): InsightCache {
        val clock = scope.get<Clock>()
        return InsightCache(clock)
    }
}
