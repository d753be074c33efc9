package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the backup card prompt's view model; its parameter is the payment mode (none outside the payment-mode flow). */
object BackupPaymentViewModelDefinition : (Scope, ParametersHolder) -> BackupPaymentViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): BackupPaymentViewModel =
        BackupPaymentViewModel(
            scope.get(),
            SdkUtils.getScopeFromState(scope.get<SessionManager>()).get<PnplRepository>(),
            parameters.getOrNull<PaymentModeCoordinator.PaymentMode>(),
            scope.get<Logger>(),
        )
}
