/*
 * Koin definition whose shared instance returns a new PaymentsStore on each call and ignores the
 * parameters.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the PaymentsStore on the scope's Clock. */
class PaymentsStoreDefinition : (Scope, ParametersHolder) -> PaymentsStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentsStore = PaymentsStore(scope.get<Clock>())

    companion object {
        // Java callers use this static field instead of constructing the definition.
        @JvmField val INSTANCE = PaymentsStoreDefinition()
    }
}
