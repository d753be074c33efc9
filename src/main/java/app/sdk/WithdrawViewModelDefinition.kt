/*
 * Koin view-model definition for the withdraw confirmation. It resolves the session scope once
 * through SessionScopes.getScope and takes three dependencies from it and two from the calling
 * scope. It finds the WithdrawRequest among the parameters by type rather than by position.
 */
package app.sdk

import android.app.Application
import coil.ImageLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the withdraw confirmation's view model for the request passed as its one parameter. */
object WithdrawViewModelDefinition : (Scope, ParametersHolder) -> WithdrawConfirmationViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WithdrawConfirmationViewModel {
        val sessionScope = SessionScopes.getScope(scope.get<SessionManager>())
        return WithdrawConfirmationViewModel(
            scope.get<Application>(),
            scope.get<Logger2>(),
            sessionScope.get<ImageLoader>(),
            sessionScope.get<BackgroundFlowCollector>(),
            parameters.get<WithdrawRequest>(),
            sessionScope.get<WithdrawRepository>(),
        )
    }
}
