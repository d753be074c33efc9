package app.sdk

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registered by DependencyModule; no screen of this version asks for it, so it holds nothing. */
class StockHoldingViewModel : ViewModel()

object StockHoldingViewModelDefinition : (Scope, ParametersHolder) -> StockHoldingViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StockHoldingViewModel()
}
