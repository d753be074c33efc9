package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * TransactionApi comes from the scope's ServiceLocator through create, and the parameters are
 * ignored.
 */
object TransactionApiProvider : (Scope, ParametersHolder) -> TransactionApi {
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(TransactionApi::class.java)


}
