/*
 * Koin definition that ignores its scope and parameters and builds a new EmptyViewModel on each
 * call.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EmptyViewModelDefinition : (Scope, ParametersHolder) -> EmptyViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = EmptyViewModel()
}
