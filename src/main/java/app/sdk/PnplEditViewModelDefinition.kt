package app.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds a PnplEditViewModel on the plan's current picture, the ImageOption at position 0. */
object PnplEditViewModelDefinition : (Scope, ParametersHolder) -> PnplEditViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        PnplEditViewModel(scope.get<Application>(), parameters.get<ImageOption>(0), scope.get<Logger4>())
}
