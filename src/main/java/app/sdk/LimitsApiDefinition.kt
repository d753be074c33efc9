/*
 * A Koin definition that resolves Retrofit from the given scope and has it create a LimitsApi
 * implementation on every invocation.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/** Gets a LimitsApi from the shared Retrofit. */
class LimitsApiDefinition : (Scope, ParametersHolder) -> LimitsApi {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LimitsApi = scope.get<Retrofit>().create(LimitsApi::class.java)

    companion object {
        @JvmField val INSTANCE = LimitsApiDefinition()
    }
}
