/*
 * Each invoke returns a new cache and never reads its parameters. INSTANCE gives Java callers one
 * shared factory object.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the SpendingAccountCache on the scope's Clock. */
class BalanceStoreDefinition : (Scope, ParametersHolder) -> SpendingAccountCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SpendingAccountCache = SpendingAccountCache(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = BalanceStoreDefinition()
    }
}
