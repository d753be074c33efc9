package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a DepositSweepCache around the scope's shared Clock.
 */
class DepositSweepCacheDefinition : Function2<Scope, ParametersHolder, DepositSweepCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DepositSweepCache {
        return DepositSweepCache(scope.get<Clock>())
    }
}
