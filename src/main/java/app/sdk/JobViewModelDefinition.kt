/*
 * This is the Koin definition that builds a new JobViewModel on each call and ignores both the
 * scope and the parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object JobViewModelDefinition : (Scope, ParametersHolder) -> JobViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = JobViewModel()
}
