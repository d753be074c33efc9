/*
 * Each invoke asks the scope's Retrofit for a new SpendingTargetApi implementation and ignores the
 * parameters.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object SpendingTargetApiDefinition : Function2<Scope, ParametersHolder, SpendingTargetApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingTargetApi {
        return scope.get<Retrofit>().create(SpendingTargetApi::class.java)
    }
}
