/*
 * A Koin definition that builds a new InfoViewModel per call, ignoring scope and parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object InfoViewModelDefinition : (Scope, ParametersHolder) -> InfoViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InfoViewModel()
}
