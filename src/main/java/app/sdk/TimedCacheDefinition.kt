/*
 * Creates a new TimedCache on each call with the scope's unqualified Clock; the parameters go
 * unused.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TimedCacheDefinition : (Scope, ParametersHolder) -> TimedCache {
    override fun invoke(p1: Scope, p2: ParametersHolder) = TimedCache(p1.get<Clock>(Clock::class, null, null))


}
