/*
 * Koin's factory for AdvisorViewModel; it uses neither the scope nor the parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AdvisorViewModelDefinition : (Scope, ParametersHolder) -> AdvisorViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AdvisorViewModel()
}
