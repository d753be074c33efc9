/*
 * Koin definitions for the onboarding screens. Each call builds a new object from dependencies
 * resolved from the scope. The two passcode definitions also read positional parameters, which the
 * caller must pass in the expected order.
 */
package app.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the passcode confirmation from the code to confirm (position 0) and the flow mode (position 1). */
object PinConfirmViewModelDefinition : (Scope, ParametersHolder) -> PinConfirmViewModel {
    /**
     * The parameters are read by position and type, so callers must pass the String before the
     * Int.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): PinConfirmViewModel =
        PinConfirmViewModel(
            scope.get<Application>(),
            scope.get<AppLockManager>(),
            scope.get<BiometricManager>(),
            parameters.elementAt(0, String::class),
            parameters.elementAt(1, Int::class),
            scope.get<Logger4>(),
        )
}

/** Builds the new-passcode screen's view model from the flow mode (position 0). */
object CodeViewModelDefinition : (Scope, ParametersHolder) -> CodeViewModel {
    /**
     * Only one parameter is read here, an Int at position 0, unlike the confirmation screen's two.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder): CodeViewModel =
        CodeViewModel(scope.get<Application>(), parameters.elementAt(0, Int::class), scope.get<Logger4>())
}

/**
 * Built from the scope alone; any parameters are ignored.
 */
object EnableBiometricsViewModelDefinition : (Scope, ParametersHolder) -> EnableBiometricsViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): EnableBiometricsViewModel =
        EnableBiometricsViewModel(scope.get<Application>(), scope.get<BiometricManager>(), scope.get<Logger4>())
}

object ForcedUpdateViewModelDefinition : (Scope, ParametersHolder) -> ForcedUpdateViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ForcedUpdateViewModel =
        ForcedUpdateViewModel(scope.get<Application>(), scope.get<Logger4>())
}

/**
 * The coordinator gets the scope's Navigator, through which it follows the screens' progress.
 */
object CreateAccountCoordinatorDefinition : (Scope, ParametersHolder) -> CreateAccountCoordinator {
    override fun invoke(scope: Scope, parameters: ParametersHolder): CreateAccountCoordinator =
        CreateAccountCoordinator(scope.get<Navigator>())
}
