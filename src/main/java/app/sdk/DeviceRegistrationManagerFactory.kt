package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the push-token registration; the preferences and the devices API come from the session's scope when used. */
object DeviceRegistrationManagerFactory : (Scope, ParametersHolder) -> DeviceRegistrationManager {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder) =
        DeviceRegistrationManager(scope.get(), scope.get(), SharedPreferencesProvider(scope), ApiClientProvider(scope), scope.get())
}
