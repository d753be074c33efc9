package app.sdk

/**
 * CardApi comes from the scope's ServiceLocator through create, and the parameters are ignored.
 */
object CardApiProvider : (DependencyScope, ParametersHolder) -> CardApi {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(CardApi::class.java)


}
