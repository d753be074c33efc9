/*
 * Builds a OneHourDurationProvider around the scope's Clock; the ParametersHolder argument is not
 * used.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OneHourDurationProviderDefinition : Function2<Scope, ParametersHolder, OneHourDurationProvider> {
    override fun invoke(p1: Scope, p2: ParametersHolder): OneHourDurationProvider {
        return OneHourDurationProvider((p1.get<Clock>() as Clock))
    }
}
