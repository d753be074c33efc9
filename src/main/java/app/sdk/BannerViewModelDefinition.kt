/*
 * Returns a new BannerViewModel on each call; the scope and parameters go unused.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BannerViewModelDefinition : (Scope, ParametersHolder) -> BannerViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = BannerViewModel()
}
