/*
 * Builds a PushRegistrar from the scope's PushTokenSource and PushChannel, in that argument order,
 * and never reads the passed parameters.
 */
package app.sdk

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushRegistrarFactory : Lambda<PushRegistrar>(2), Function2<Scope, ParametersHolder, PushRegistrar> {
    override fun invoke(scope: Scope, params: ParametersHolder): PushRegistrar {
        return PushRegistrar(scope.get<PushTokenSource>(), scope.get<PushChannel>())
    }
}
