package app.sdk

import java.time.Clock
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TradingJarCacheDefinition : Lambda<TradingJarCache>(2), Function2<Scope, ParametersHolder, TradingJarCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): TradingJarCache {
        // Builds TradingJarCache from the scope's Clock, its only dependency here.
        return TradingJarCache(scope.get<Clock>())
    }
}
