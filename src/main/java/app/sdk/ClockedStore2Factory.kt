package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object ClockedStore2Factory : Lambda<ClockedStore2>(2), Function2<Scope, ParameterHolder, ClockedStore2> {
    override fun invoke(scope: Scope, params: ParameterHolder): ClockedStore2 {
        // Creates ClockedStore2 with the Clock bound in the same scope.
        return ClockedStore2(scope.get<Clock>(null, Clock::class, null))
    }
}
