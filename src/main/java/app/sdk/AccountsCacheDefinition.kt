/*
 * A Koin definition that builds a new AccountsCache from the Clock in its scope.
 */
package app.sdk

import java.time.Clock
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountsCacheDefinition : (Scope, ParametersHolder) -> AccountsCache {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = AccountsCache(scope.get(Clock::class, null, null))


}
