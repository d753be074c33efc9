package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the payment-mode flow's coordinator; its parameter is the flow mode. */
object PaymentModeCoordinatorDefinition : (Scope, ParametersHolder) -> PaymentModeCoordinator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PaymentModeCoordinator {
        val session = SdkUtils.getScopeFromState(scope.get<SessionManager>())
        return PaymentModeCoordinator(scope.get(), parameters.get(), scope.get(), session.get(), session.get())
    }
}
