package app.sdk

import android.app.Application
import android.content.SharedPreferences
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds the AccountsRepositoryImpl from thirteen scope bindings. A missing or wrongly typed binding
 * fails at its cast when this runs.
 */
object AppServicesFactory : (Scope, ParametersHolder) -> AccountsRepositoryImpl {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AccountsRepositoryImpl {
        // Dependencies are resolved in this order, then passed in constructor order
        val application = scope.get<Application>() as Application
        val environment = scope.get<AccountsStore>() as AccountsStore
        val accountsApi = scope.get<AccountsApi>() as AccountsApi
        val accountsDataSource = scope.get<SpendingAccountCache>() as SpendingAccountCache
        val institutionsStore = scope.get<UserInstitutionsCache>() as UserInstitutionsCache
        val userInstitutionsApi = scope.get<UserInstitutionsApi>() as UserInstitutionsApi
        val accountsCache = scope.get<AccountsCache>() as AccountsCache
        val remoteConfig = scope.get<CardCache>() as CardCache
        val transactionsCache = scope.get<TransactionsCache>() as TransactionsCache
        val cardApi = scope.get<CardApi>() as CardApi
        val apiUrlProvider = scope.get<ApiUrlProvider>() as ApiUrlProvider
        val sessionManager = scope.get<SessionManager>() as SessionManager
        // This is the unqualified SharedPreferences binding. AuthTokenManagerFactory also fetches
        // a second one by qualifier.
        val sharedPreferences = scope.get<SharedPreferences>() as SharedPreferences
        // Arguments are positional, so they follow the constructor. cardApi goes fourth although
        // it is resolved tenth.
        return AccountsRepositoryImpl(
            application,
            environment,
            accountsApi,
            cardApi,
            userInstitutionsApi,
            institutionsStore,
            accountsCache,
            accountsDataSource,
            remoteConfig,
            transactionsCache,
            apiUrlProvider,
            sessionManager,
            sharedPreferences,
        )
    }
}
