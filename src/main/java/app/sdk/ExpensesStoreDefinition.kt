/*
 * Koin definition that builds a new ExpensesStore on each call. It gives the store the Clock
 * resolved from the calling scope and ignores the parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the ExpensesStore on the scope's Clock. */
class ExpensesStoreDefinition : (Scope, ParametersHolder) -> ExpensesStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ExpensesStore = ExpensesStore(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = ExpensesStoreDefinition()
    }
}
