/*
 * Builds a BillCache over the scope's BillSource binding and a java.time.Clock, taking nothing
 * from the parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillCacheFactory : (Scope, ParametersHolder) -> BillCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BillCache {
        return BillCache(
            source = scope.get<BillSource>() as BillSource,
            clock = scope.get<Clock>() as Clock
        )
    }
}
