/*
 * Returns a new BillFrequencyViewModel on each call, reading neither the scope nor the parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BillFrequencyViewModelDefinition : (Scope, ParametersHolder) -> BillFrequencyViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BillFrequencyViewModel()
}
