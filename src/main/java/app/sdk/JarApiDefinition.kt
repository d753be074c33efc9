/*
 * Koin definition that asks the scope's Retrofit instance to create the JarApi service
 * implementation.
 */
package app.sdk

import retrofit2.Retrofit
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object JarApiDefinition : Function2<Scope, ParametersHolder, JarApi> {
    override fun invoke(scope: Scope, params: ParametersHolder): JarApi {
        return scope.get<Retrofit>().create(JarApi::class.java)
    }
}
