package app.sdk

import androidx.lifecycle.ViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Registered by DependencyModule; no screen of this version asks for it, so it holds nothing. */
class OccupationViewModel2 : ViewModel()

object OccupationViewModel2Definition : (Scope, ParametersHolder) -> OccupationViewModel2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = OccupationViewModel2()
}
