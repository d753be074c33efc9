package app.sdk

import coil.ImageLoader
import com.minolia.douughapp.main.MainTabViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the tab host's view model for the tab passed as its one parameter. */
object MainNavigatorDefinition : (Scope, ParametersHolder) -> MainTabViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MainTabViewModel {
        val sessionManager = scope.get<SessionManager>()
        val sessionScope = SessionScopes.getScope(sessionManager)
        return MainTabViewModel(scope.get(), parameters.get(), sessionManager, sessionScope.get<FlagStore>(), sessionScope.get<ImageLoader>())
    }
}
