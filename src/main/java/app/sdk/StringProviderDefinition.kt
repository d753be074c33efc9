/*
 * Koin definition that returns a new StringProvider on each call, ignoring its scope and
 * parameters.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StringProviderDefinition : (Scope, ParametersHolder) -> StringProvider {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = StringProvider()
}
