package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * CardApi comes from the scope's ServiceLocator through create, and the parameters are ignored.
 */
object CardApiProvider : (Scope, ParametersHolder) -> CardApi {
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(CardApi::class.java)


}
