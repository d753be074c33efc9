/*
 * Koin definition that builds the UserInstitutionsApi as a Retrofit service from the scope's
 * Retrofit instance.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object UserInstitutionsApiDefinition : Function2<Scope, ParametersHolder, UserInstitutionsApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): UserInstitutionsApi {
        return scope.get<Retrofit>().create(UserInstitutionsApi::class.java)
    }
}
