/*
 * Builds an AccountCacheWrapper around the AccountCache resolved from the same Koin scope; the
 * passed parameters are ignored.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AccountCacheWrapperDefinition : Function2<Scope, ParametersHolder, AccountCacheWrapper> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountCacheWrapper {
        return AccountCacheWrapper((p1.get<AccountCache>() as AccountCache))
    }
}
