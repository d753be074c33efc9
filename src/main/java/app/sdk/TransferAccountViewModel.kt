package app.sdk

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registered by DependencyModule; no screen of this build asks for it, so it holds no state. */
class TransferAccountViewModel : ViewModel()

object TransferAccountViewModelDefinition : (Scope, ParametersHolder) -> TransferAccountViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = TransferAccountViewModel()
}
