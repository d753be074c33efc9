/*
 * Koin definition that creates the TransferApi service from the scope's Retrofit instance.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PaymentsApiDefinition : Function2<Scope, ParametersHolder, TransferApi> {
    override fun invoke(p1: Scope, p2: ParametersHolder): TransferApi {
        // Retrofit.create builds a new interface proxy on each call.
        return p1.get<Retrofit>().create(TransferApi::class.java) as TransferApi
    }
}
