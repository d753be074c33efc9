/*
 * A Koin definition that builds a new, stateless SettingsMenuViewModel and ignores its arguments.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SettingsMenuViewModelDefinition : (Scope, ParametersHolder) -> SettingsMenuViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = SettingsMenuViewModel()
}
