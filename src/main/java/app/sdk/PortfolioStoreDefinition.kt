/*
 * Koin definition kept as one shared INSTANCE. Every invoke creates a new PortfolioCache and
 * ignores its parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the PortfolioCache on the scope's Clock. */
class PortfolioStoreDefinition : (Scope, ParametersHolder) -> PortfolioCache {
    /**
     * The Clock is resolved from the given scope with no qualifier.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PortfolioCache = PortfolioCache(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = PortfolioStoreDefinition()
    }
}
