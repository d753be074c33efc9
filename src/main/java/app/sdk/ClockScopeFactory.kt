package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

/**
 * Builds a ClockScope from the Clock resolved out of the same scope.
 */
object ClockScopeFactory : Lambda<ClockScope>(2), Function2<Scope, ParameterHolder, ClockScope> {
    override fun invoke(scope: Scope, params: ParameterHolder): ClockScope {
        return ClockScope(scope.get<Clock>(null, Clock::class, null))
    }
}
