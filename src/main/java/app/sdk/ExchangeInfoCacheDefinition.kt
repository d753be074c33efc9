/*
 * Builds an ExchangeInfoCache around the scope's Clock, so tests can supply a fixed clock through
 * Koin.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ExchangeInfoCacheDefinition : Function2<Scope, ParametersHolder, ExchangeInfoCache> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExchangeInfoCache {
        return ExchangeInfoCache(scope.get<Clock>())
    }
}
