package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushChannelDefinition : (Scope, ParametersHolder) -> PushChannel {
    /**
     * PushChannel comes from the scope's ServiceLocator through create, and the parameters are
     * ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<ServiceLocator>(qualifier = null, ServiceLocator::class, parameters=null).create(PushChannel::class.java)


}
