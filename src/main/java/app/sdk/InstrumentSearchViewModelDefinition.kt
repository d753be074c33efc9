package app.sdk

import android.app.Application
import coil.ImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the instrument search's view model; its one parameter says whether only instruments are shown. */
object InstrumentSearchViewModelDefinition : (Scope, ParametersHolder) -> InstrumentSearchViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): InstrumentSearchViewModel {
        val sessionScope = SessionScopes.getScope(scope.get<SessionManager>())
        return InstrumentSearchViewModel(
            scope.get<Application>(),
            sessionScope.get<ImageLoader>(),
            sessionScope.get<InstrumentRepository>(),
            parameters.get<Boolean>(),
            scope.get<Logger>(),
        )
    }
}
