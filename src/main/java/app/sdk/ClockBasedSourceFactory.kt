package app.sdk

import java.time.Clock
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object ClockBasedSourceFactory : Lambda<ClockBasedSource>(2), Function2<Scope, ParameterHolder, ClockBasedSource> {
    override fun invoke(scope: Scope, params: ParameterHolder): ClockBasedSource {
        // Builds ClockBasedSource from the scope's Clock, its only dependency here.
        return ClockBasedSource(scope.get<Clock>(null, Clock::class, null))
    }
}
