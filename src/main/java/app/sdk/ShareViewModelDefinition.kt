/*
 * A Koin definition that builds a new, stateless ShareViewModel and ignores its arguments.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareViewModelDefinition : (Scope, ParametersHolder) -> ShareViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ShareViewModel()
}
