/*
 * Defines a Koin factory function that resolves the accounts repository's thirteen collaborators
 * from the given scope and returns a new AccountsRepositoryImpl on each call. The ParametersHolder
 * is never read, so nothing can be supplied per call.
 */
package app.sdk

import android.app.Application
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the AccountsRepositoryImpl from thirteen scope bindings. A missing or wrongly typed binding
 * fails at its cast when this runs.
 */
object AccountsRepositoryFactory : (Scope, ParametersHolder) -> AccountsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsRepositoryImpl {
        // Dependencies are resolved in this order, then passed in constructor order
        val application = scope.get<Application>()
        val accountsStore = scope.get<AccountsStore>()
        val accountsApi = scope.get<AccountsApi>()
        val spendingAccountCache = scope.get<SpendingAccountCache>()
        val institutionsStore = scope.get<UserInstitutionsCache>()
        val userInstitutionsApi = scope.get<UserInstitutionsApi>()
        val accountsCache = scope.get<AccountsCache>()
        val cardCache = scope.get<CardCache>()
        val transactionsCache = scope.get<TransactionsCache>()
        val cardApi = scope.get<CardApi>()
        val apiUrlProvider = scope.get<ApiUrlProvider>()
        val sessionManager = scope.get<SessionManager>()
        val sharedPreferences = scope.get<SharedPreferences>()
        // The constructor order differs from the resolution order above: cardApi moves to fourth,
        // userInstitutionsApi comes before institutionsStore, and spendingAccountCache follows
        // accountsCache. Reordering the vals is harmless, but this argument list must track the
        // constructor.
        return AccountsRepositoryImpl(
            application,
            accountsStore,
            accountsApi,
            cardApi,
            userInstitutionsApi,
            institutionsStore,
            accountsCache,
            spendingAccountCache,
            cardCache,
            transactionsCache,
            apiUrlProvider,
            sessionManager,
            sharedPreferences,
        )
    }
}
