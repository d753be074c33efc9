package app.sdk

object PushChannelProvider : (DependencyScope, ParametersHolder) -> PushChannel {
    /**
     * PushChannel comes from the scope's ServiceLocator through create, and the parameters are
     * ignored.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(PushChannel::class.java)


}
