package app.sdk

import java.time.Clock

/**
 * Builds a ChannelConfig around the scope's shared Clock.
 */
class ChannelConfigDefinition : Function2<DependencyScope, ParametersHolder, ChannelConfig> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): ChannelConfig {
        return ChannelConfig((p1.resolve(null, Clock::class, null) as Clock))
    }
}
