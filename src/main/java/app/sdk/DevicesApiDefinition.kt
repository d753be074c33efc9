package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The session's device registration: this installation's id (kept in the session preferences) and the devices API. */
object DevicesApiDefinition : (Scope, ParametersHolder) -> DeviceRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = DeviceRepositoryImpl(DeviceInfo(scope.get()), scope.get())
}
