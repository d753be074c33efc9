package app.sdk

import com.minolia.douughapp.fraud.SardineFraudDetector

/**
 * Builds the OnboardingRepository with its own UserApi instead of the shared ServiceLocator's.
 */
class UserApiServiceDefinition : Function2<DependencyScope, ParametersHolder, OnboardingRepository> {
    override fun invoke(p1: DependencyScope, p2: ParametersHolder): OnboardingRepository {
        // The base URL is resolved by the named key, so a plain String binding is not picked up.
        val baseUrl = p1.resolve(null, String::class, HttpClientFactory.getBaseUrlKey()) as String
        val httpClient = p1.resolve(null, HttpClient::class, null) as HttpClient
        val jsonAdapterProvider = p1.resolve(null, JsonAdapterProvider::class, null) as JsonAdapterProvider
        // validateEagerly(false) defers checking the UserApi interface until its first call, which
        // keeps construction cheap. The call adapter and JSON converter are set up for this
        // locator only.
        val userApiService = ServiceLocator.Builder().baseUrl(baseUrl).client(httpClient).validateEagerly(false).addCallAdapterFactory(AppCallAdapterFactory()).addConverterFactory(JsonConverterFactory(jsonAdapterProvider)).build().getService(UserApi::class.java)
        return OnboardingRepository((p1.resolve(null, ApiUrlProvider::class, null) as ApiUrlProvider), (p1.resolve(null, SessionManager::class, null) as SessionManager), userApiService, (p1.resolve(null, FlagStore::class, null) as FlagStore), (p1.resolve(null, ItemSource::class, null) as ItemSource), (p1.resolve(null, UserInstitutionsCache::class, null) as UserInstitutionsCache), (p1.resolve(null, RemoteConfigManager::class, null) as RemoteConfigManager), (p1.resolve(null, TransactionsCache::class, null) as TransactionsCache), (p1.resolve(null, SardineFraudDetector::class, null) as SardineFraudDetector))
    }
}
