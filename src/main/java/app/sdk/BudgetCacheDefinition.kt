/*
 * Koin definition that makes a new BudgetCache on each call, timed by the Clock the scope
 * resolves.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the BudgetCache on the scope's Clock. */
class BudgetCacheDefinition : (Scope, ParametersHolder) -> BudgetCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BudgetCache = BudgetCache(scope.get<Clock>())

    companion object {
        // One shared instance is enough because the class holds no state.
        @JvmField val INSTANCE = BudgetCacheDefinition()
    }
}
