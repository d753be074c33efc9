package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object AccountsApiResolver : Lambda<AccountsApi>(2), Function2<Scope, ParameterHolder, AccountsApi> {
    override fun invoke(scope: Scope, params: ParameterHolder): AccountsApi {
        // AccountsApi is obtained from the ServiceLocator, not constructed in this factory.
        return (scope.get<ServiceLocator>(ServiceLocator::class, null, null)).get(AccountsApi::class.java)
    }
}
