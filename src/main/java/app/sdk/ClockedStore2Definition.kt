package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockedStore2Definition : Lambda<ClockedStore2>(2), Function2<Scope, ParametersHolder, ClockedStore2> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockedStore2 {
        // Creates ClockedStore2 with the Clock bound in the same scope.
        return ClockedStore2(scope.get<Clock>())
    }
}
