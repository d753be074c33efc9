package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockBasedCacheFactory : Lambda<ClockBasedCache>(2), Function2<Scope, ParametersHolder, ClockBasedCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockBasedCache {
        // Creates ClockBasedCache using the scope's Clock, its only constructor argument here.
        return ClockBasedCache(scope.get<Clock>())
    }
}
