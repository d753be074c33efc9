package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object UserInstitutionsApiResolver : Lambda<UserInstitutionsApi>(2), Function2<Scope, ParametersHolder, UserInstitutionsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserInstitutionsApi {
        // UserInstitutionsApi is not built here; the scope's ServiceLocator supplies it by Java
        // class.
        return (scope.get<ServiceLocator>(null, ServiceLocator::class, null)).get(UserInstitutionsApi::class.java)
    }
}
