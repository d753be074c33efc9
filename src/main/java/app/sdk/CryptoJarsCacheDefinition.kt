package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CryptoJarsCache on the scope's unqualified Clock and ignores the parameters holder.
 */
object CryptoJarsCacheDefinition : (Scope, ParametersHolder) -> CryptoJarsCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = CryptoJarsCache(scope.get(Clock::class, null, null))


}
