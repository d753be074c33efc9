/*
 * A Koin definition that resolves a Clock from the given scope and passes it to a new LimitsStore
 * on every invocation.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the LimitsStore on the scope's Clock. */
class LimitsStoreDefinition : (Scope, ParametersHolder) -> LimitsStore {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LimitsStore = LimitsStore(scope.get<Clock>())

    companion object {
        @JvmField val INSTANCE = LimitsStoreDefinition()
    }
}
