package app.sdk

object SalarySweeperPreferencesApiProvider : (DependencyScope, ParametersHolder) -> SalarySweeperPreferencesApi {
    /**
     * SalarySweeperPreferencesApi comes from the scope's ServiceLocator through create, and the
     * parameters are ignored.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(SalarySweeperPreferencesApi::class.java)


}
