package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object BackgroundFlowCollectorFactory : (Scope, ParametersHolder) -> BackgroundFlowCollector {
    /**
     * Takes no dependencies. Every call returns a new BackgroundFlowCollector and ignores the scope and
     * parameters.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = BackgroundFlowCollector()


}
