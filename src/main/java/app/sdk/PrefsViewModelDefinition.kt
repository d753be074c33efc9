/*
 * Koin definition that builds a new PrefsViewModel on each call, reading neither scope nor
 * parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PrefsViewModelDefinition : (Scope, ParametersHolder) -> PrefsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = PrefsViewModel()
}
