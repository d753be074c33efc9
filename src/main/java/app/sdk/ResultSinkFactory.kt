/*
 * Koin factory that builds a ResultSink whose bridge is a ScopedResultSink holding the scope this
 * factory was called with.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ResultSinkFactory : (Scope, ParametersHolder) -> ResultSink {
    override fun invoke(scope: Scope, params: ParametersHolder): ResultSink {
        return ResultSink(
            bridge = ScopedResultSink(scope)
        )
    }
}
