package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SixDependencyFactory :
    Function2<Scope, ParametersHolder, SpendingAccountRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingAccountRepository {
        val accountsApi = scope.get<AccountsApi>(null, AccountsApi::class, null)
        val userInstitutionsApi = scope.get<UserInstitutionsApi>(null, UserInstitutionsApi::class, null)
        val handlerCache = scope.get<HandlerCache>(null, HandlerCache::class, null)
        val transactionCache = scope.get<ClockedTransactionCache>(null, ClockedTransactionCache::class, null)
        val accountsCache = scope.get<AccountsCache>(null, AccountsCache::class, null)
        val currencyRepository = scope.get<CurrencyRepository>(null, CurrencyRepository::class, null)
        // Arguments follow the constructor order, so transactionCache comes before handlerCache
        // even though it is resolved after it. All six dependencies are looked up by type.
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
