/*
 * Returns a new RatingViewModel on each call and ignores both arguments.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RatingViewModelDefinition : (Scope, ParametersHolder) -> RatingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = RatingViewModel()
}
