/*
 * Ignores the scope and parameters, and returns a new StatusType on each call.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StatusTypeDefinition : (Scope, ParametersHolder) -> StatusType {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StatusType()
}
