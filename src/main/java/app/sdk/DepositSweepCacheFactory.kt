package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

/**
 * Provides a DepositSweepCache on the scope's Clock; params are ignored.
 */
object DepositSweepCacheFactory :
    Function2<Scope, ParametersHolder, DepositSweepCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositSweepCache {
        val clock = scope.get<Clock>(Clock::class, null, null)
        return DepositSweepCache(clock)
    }
}
