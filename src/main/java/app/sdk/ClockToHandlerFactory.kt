/*
 * Resolves the scope's unqualified Clock and hands it to a new HandlerCache; the definition
 * parameters go unused.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import java.time.Clock

object ClockToHandlerFactory :
    Function2<Scope, ParametersHolder, HandlerCache> {
    override fun invoke(scope: Scope, params: ParametersHolder): HandlerCache {
        val clock = scope.get<Clock>(Clock::class, null, null)
        return HandlerCache(clock)
    }
}
