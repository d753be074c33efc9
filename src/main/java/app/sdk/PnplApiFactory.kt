/*
 * Creates the PnplApi implementation through the scope's Retrofit binding, whose create returns a
 * proxy carrying that instance's configuration.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PnplApiFactory : (Scope, ParametersHolder) -> PnplApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): PnplApi {
        return scope.get<Retrofit>().create(PnplApi::class.java) as PnplApi
    }
}
