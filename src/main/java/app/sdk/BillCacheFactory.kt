package app.sdk

import java.time.Clock

/**
 * Takes the BillSource binding. The Clock binding supplies its time.
 */
object BillCacheFactory : (DependencyScope, ParametersHolder) -> BillCache {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): BillCache {
        return BillCache(
            source = scope.get(BillSource::class) as BillSource,
            clock = scope.get(Clock::class) as Clock
        )
    }
}
