/*
 * Koin definition that makes a new BudgetsStore on each call, timed by the Clock the scope
 * resolves.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the BudgetsStore on the scope's Clock. */
class BudgetsStoreDefinition : (Scope, ParametersHolder) -> BudgetsStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BudgetsStore = BudgetsStore(scope.get<Clock>())

    companion object {
        // One shared instance is enough, since the class holds no state.
        @JvmField val INSTANCE = BudgetsStoreDefinition()
    }
}
