package app.sdk

import android.app.Application
import android.content.SharedPreferences

/**
 * Builds an AccountsRepository2 from thirteen scope bindings. A missing or wrongly typed binding
 * fails at its cast when this runs.
 */
object AppServicesFactory : (DependencyScope, ParametersHolder) -> AccountsRepository2 {
    override fun invoke(scope: DependencyScope, parameters: ParametersHolder): AccountsRepository2 {
        // Dependencies are resolved in this order, then passed in constructor order
        val application = scope.get(Application::class) as Application
        val environment = scope.get(ServerEnvironment::class) as ServerEnvironment
        val accountsApi = scope.get(AccountsApi::class) as AccountsApi
        val accountsDataSource = scope.get(AccountsDataSource::class) as AccountsDataSource
        val institutionsStore = scope.get(InstitutionsStore::class) as InstitutionsStore
        val userInstitutionsApi = scope.get(UserInstitutionsApi::class) as UserInstitutionsApi
        val accountsCache = scope.get(AccountsCache::class) as AccountsCache
        val remoteConfig = scope.get(RemoteConfig::class) as RemoteConfig
        val transactionsCache = scope.get(TransactionsCache::class) as TransactionsCache
        val cardApi = scope.get(CardApi::class) as CardApi
        val apiUrlProvider = scope.get(ApiUrlProvider::class) as ApiUrlProvider
        val sessionManager = scope.get(SessionManager::class) as SessionManager
        // This is the unqualified SharedPreferences binding. AuthTokenManagerFactory also fetches
        // a second one by qualifier.
        val sharedPreferences = scope.get(SharedPreferences::class) as SharedPreferences
        // Arguments are positional, so they follow the constructor. cardApi goes fourth although
        // it is resolved tenth.
        return AccountsRepository2(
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
