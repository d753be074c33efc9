package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object ClockBasedCacheFactory : Lambda<ClockBasedCache>(2), Function2<Scope, ParameterHolder, ClockBasedCache> {
    override fun invoke(scope: Scope, params: ParameterHolder): ClockBasedCache {
        // Creates ClockBasedCache using the scope's Clock, its only constructor argument here.
        return ClockBasedCache(scope.get<Clock>(null, Clock::class, null))
    }
}
