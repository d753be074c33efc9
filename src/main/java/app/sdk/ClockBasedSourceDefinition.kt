package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockBasedSourceDefinition : Lambda<ClockBasedSource>(2), Function2<Scope, ParametersHolder, ClockBasedSource> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockBasedSource {
        // Builds ClockBasedSource from the scope's Clock, its only dependency here.
        return ClockBasedSource(scope.get<Clock>())
    }
}
