/*
 * Builds a SpendingAccountRepository from two API clients, three caches and the currency
 * repository. Each of them is resolved from the scope by class, with no qualifier.
 */
package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SpendingAccountRepositoryFactory :
    Function2<Scope, ParametersHolder, SpendingAccountRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingAccountRepository {
        val accountsApi = scope.get<AccountsApi>(AccountsApi::class, null, null)
        val userInstitutionsApi = scope.get<UserInstitutionsApi>(UserInstitutionsApi::class, null, null)
        val handlerCache = scope.get<UserInstitutionsCache>(UserInstitutionsCache::class, null, null)
        val transactionCache = scope.get<SpendingAccountCache>(SpendingAccountCache::class, null, null)
        val accountsCache = scope.get<AccountsCache>(AccountsCache::class, null, null)
        val currencyRepository = scope.get<CurrencyRepository>(CurrencyRepository::class, null, null)
        // Arguments are positional: the SpendingAccountCache goes third and the
        // UserInstitutionsCache fourth, the reverse of the order they are fetched in, so any
        // change to the constructor must keep this pairing.
        return SpendingAccountRepository(
            accountsApi,
            userInstitutionsApi,
            transactionCache,
            handlerCache,
            accountsCache,
            currencyRepository,
        )
    }
}
