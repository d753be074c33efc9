/*
 * Gives a new stateless HelpContentViewModel on each call, ignoring scope and parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HelpContentViewModelDefinition : (Scope, ParametersHolder) -> HelpContentViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = HelpContentViewModel()
}
