package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds CryptoJarsCache on the scope's unqualified Clock and ignores the parameters holder.
 */
object CryptoJarsCacheDefinition : (Scope, ParametersHolder) -> CryptoJarsCache {
    override fun invoke(p1: Scope, p2: ParametersHolder) = CryptoJarsCache(p1.get(Clock::class, null, null))


}
