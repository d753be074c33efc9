/*
 * Returns a new GoalsService on every call; neither scope nor parameters is read.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's GoalsService. */
class GoalsServiceDefinition : (Scope, ParametersHolder) -> GoalsService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): GoalsService = GoalsService()

    companion object {
        @JvmField val INSTANCE = GoalsServiceDefinition()
    }
}
