/*
 * Koin definition that builds a new OverviewViewModel and reads neither scope nor parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OverviewViewModelDefinition : (Scope, ParametersHolder) -> OverviewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = OverviewViewModel()
}
