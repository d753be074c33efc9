package app.sdk

import java.time.Clock

/**
 * Builds a OneHourDurationProvider around the scope's shared Clock.
 */
class OneHourDurationProviderDefinition : Function2<DependencyScope, ParametersHolder, OneHourDurationProvider> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): OneHourDurationProvider {
        return OneHourDurationProvider((p1.resolve(null, Clock::class, null) as Clock))
    }
}
