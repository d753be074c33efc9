package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

/**
 * Provides a ClockedCache on the scope's Clock; params are ignored.
 */
object ClockToClockedCacheFactory :
    Function2<Scope, ParametersHolder, ClockedCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockedCache {
        val clock = scope.get<Clock>(Clock::class, null, null)
        return ClockedCache(clock)
    }
}
