/*
 * Koin definition that resolves the shared Retrofit from the scope and has it create a
 * SubscriptionsApi proxy, a new proxy on each call.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a SubscriptionsApi from the shared Retrofit. */
class SubscriptionsApiDefinition : (Scope, ParametersHolder) -> SubscriptionsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SubscriptionsApi = scope.get<Retrofit>().create(SubscriptionsApi::class.java)

    companion object {
        @JvmField val INSTANCE = SubscriptionsApiDefinition()
    }
}
