/*
 * Builds a ClockScope around the java.time.Clock bound in the resolving scope. The parameters are
 * unused, so a missing Clock binding makes resolution fail.
 */
package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockScopeFactory : Lambda<ClockScope>(2), Function2<Scope, ParametersHolder, ClockScope> {
    override fun invoke(scope: Scope, params: ParametersHolder): ClockScope {
        return ClockScope(scope.get<Clock>())
    }
}
