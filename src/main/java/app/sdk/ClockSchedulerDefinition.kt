package app.sdk

import java.time.Clock

/**
 * Builds an ExchangeInfoCache around the scope's shared Clock.
 */
class ClockSchedulerDefinition : Function2<DependencyScope, ParametersHolder, ExchangeInfoCache> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ExchangeInfoCache {
        return ExchangeInfoCache((p1.resolve(null, Clock::class, null) as Clock))
    }
}
