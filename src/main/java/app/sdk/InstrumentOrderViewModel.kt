package app.sdk

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registered by DependencyModule; no screen of this version asks for it, so it holds nothing. */
class InstrumentOrderViewModel : ViewModel()

object InstrumentOrderViewModelDefinition : (Scope, ParametersHolder) -> InstrumentOrderViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = InstrumentOrderViewModel()
}
