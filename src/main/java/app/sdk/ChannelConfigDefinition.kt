/*
 * Builds a ChannelConfig around the scope's Clock, so tests can supply a fixed clock through Koin.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChannelConfigDefinition : Function2<Scope, ParametersHolder, ChannelConfig> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ChannelConfig {
        return ChannelConfig(scope.get<Clock>())
    }
}
