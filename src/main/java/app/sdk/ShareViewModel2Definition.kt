/*
 * A Koin definition that builds a new, stateless ShareViewModel2 and ignores its arguments.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ShareViewModel2Definition : (Scope, ParametersHolder) -> ShareViewModel2 {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = ShareViewModel2()
}
