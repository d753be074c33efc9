/*
 * Builds a KeyedConfig from the region String bound under HttpClientFactory.regionKey and the
 * instance bound for ConfigSource. That instance is used as a FlagStore, so it must be one.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringAndConfigFactory :
    Function2<Scope, ParametersHolder, KeyedConfig> {
    override fun invoke(scope: Scope, params: ParametersHolder): KeyedConfig {
        val regionKey = HttpClientFactory.regionKey
        val region = scope.get<String>(String::class, regionKey, null)
        val flagStore = scope.get<FlagStore>(ConfigSource::class, null, null)
        return KeyedConfig(region, flagStore)
    }
}
