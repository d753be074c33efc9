/*
 * A stateless Koin definition that hands the scope's Clock to each new AlertsStore.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the AlertsStore on the scope's Clock. */
class AlertsStoreDefinition : (Scope, ParametersHolder) -> AlertsStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AlertsStore = AlertsStore(scope.get<Clock>())

    companion object {
        // One stateless instance is enough, since invoke keeps nothing between calls.
        @JvmField val INSTANCE = AlertsStoreDefinition()
    }
}
