package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a ClockedCache around the scope's shared Clock.
 */
class ClockedCacheDefinition : Function2<Scope, ParametersHolder, ClockedCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ClockedCache {
        return ClockedCache(scope.get<Clock>())
    }
}
