package app.sdk

import java.time.Clock

object ClockServiceFactory : (Scope, ParamsHolder) -> InsightCache {
    override fun invoke(scope: Scope, params: ParamsHolder): InsightCache {
        val clock = scope.get<Clock>()
        // The Clock comes from the scope, so replacing that definition changes the time this cache
        // sees.
        return InsightCache(clock)
    }
}
