/*
 * A Koin definition that builds a new SyncSource on each call, with no dependencies and no
 * parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's SyncSource. */
class SyncSourceDefinition : (Scope, ParametersHolder) -> SyncSource {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SyncSource = SyncSource()

    companion object {
        // The one shared definition object for module registration.
        @JvmField val INSTANCE = SyncSourceDefinition()
    }
}
