package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

object UserInstitutionsApiResolver : Lambda<UserInstitutionsApi>(2), Function2<Scope, ParameterHolder, UserInstitutionsApi> {
    override fun invoke(scope: Scope, params: ParameterHolder): UserInstitutionsApi {
        // UserInstitutionsApi is not built here; the scope's ServiceLocator supplies it by Java
        // class.
        return (scope.get<ServiceLocator>(null, ServiceLocator::class, null)).get(UserInstitutionsApi::class.java)
    }
}
