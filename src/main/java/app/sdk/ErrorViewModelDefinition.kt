package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the error sheet's view model with the session's region. */
object ErrorViewModelDefinition : (Scope, ParametersHolder) -> ErrorViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ErrorViewModel =
        ErrorViewModel(SdkUtils.getScopeFromState(scope.get<SessionManager>()).get<String>(HttpClientFactory.getRegionKey()))
}
