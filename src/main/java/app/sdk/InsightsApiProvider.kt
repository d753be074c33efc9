package app.sdk

object InsightsApiProvider : (DependencyScope, ParametersHolder) -> InsightsApi {
    /**
     * InsightsApi comes from the scope's ServiceLocator through create, and the parameters are
     * ignored.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(InsightsApi::class.java)


}
