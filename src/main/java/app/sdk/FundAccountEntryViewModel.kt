package app.sdk

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registered by DependencyModule; no screen of this build asks for it, so it holds no state. */
class FundAccountEntryViewModel : ViewModel()

object FundAccountEntryViewModelDefinition : (Scope, ParametersHolder) -> FundAccountEntryViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = FundAccountEntryViewModel()
}
