/*
 * Koin definition that returns a new ProfileService on each call, ignoring scope and parameters;
 * INSTANCE is its shared definition.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's ProfileService. */
class ProfileServiceDefinition : (Scope, ParametersHolder) -> ProfileService {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ProfileService = ProfileService()

    companion object {
        @JvmField val INSTANCE = ProfileServiceDefinition()
    }
}
