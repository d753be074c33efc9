package app.sdk

/**
 * TransactionApi comes from the scope's ServiceLocator through create, and the parameters are
 * ignored.
 */
object TransactionApiProvider : (DependencyScope, ParametersHolder) -> TransactionApi {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(TransactionApi::class.java)


}
