/*
 * A Koin definition that builds a new SessionCache on each call from the scope's Clock. The
 * parameters are unused, and Koin throws if no Clock can be resolved.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the SessionCache on the scope's Clock. */
class SessionCacheDefinition : (Scope, ParametersHolder) -> SessionCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SessionCache = SessionCache(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = SessionCacheDefinition()
    }
}
