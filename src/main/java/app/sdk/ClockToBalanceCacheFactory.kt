/*
 * Creates a ClockedBalanceCache around the scope's unqualified Clock. The params passed to the
 * definition are not read.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockToBalanceCacheFactory :
    Function2<Scope, ParametersHolder, ClockedBalanceCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockedBalanceCache {
        val clock = scope.get<Clock>(Clock::class, null, null)
        return ClockedBalanceCache(clock)
    }
}
