/*
 * A Koin definition that ignores its scope and parameters and returns a new LimitsService each
 * time it is invoked.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's LimitsService. */
class LimitsServiceDefinition : (Scope, ParametersHolder) -> LimitsService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LimitsService = LimitsService()

    companion object {
        @JvmField val INSTANCE = LimitsServiceDefinition()
    }
}
