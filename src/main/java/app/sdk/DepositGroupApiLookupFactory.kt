package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DepositGroupApiLookupFactory : (Scope, ParametersHolder) -> DepositGroupApi {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositGroupApi {
        // DepositGroupApi comes from the ServiceLocator, looked up by its Java class.
        return scope.get<ServiceLocator>().lookup(DepositGroupApi::class.java)
    }
}
