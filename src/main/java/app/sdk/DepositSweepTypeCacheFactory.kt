package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DepositSweepTypeCacheFactory : Lambda<DepositSweepTypeCache>(2), Function2<Scope, ParametersHolder, DepositSweepTypeCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositSweepTypeCache {
        // Creates DepositSweepTypeCache using the scope's Clock, its only constructor argument here.
        return DepositSweepTypeCache(scope.get<Clock>())
    }
}
