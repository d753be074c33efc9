/*
 * Supplies the Koin definition for JarCache through the shared INSTANCE. Each call constructs a
 * new cache and ignores the request parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the JarCache on the scope's Clock. */
class JarsStoreDefinition : (Scope, ParametersHolder) -> JarCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): JarCache = JarCache(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = JarsStoreDefinition()
    }
}
