package app.sdk

import com.minolia.douughapp.fraud.SardineFraudDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds a UserRepository2 with its own UserApi instead of the shared ServiceLocator's.
 */
object SecondaryUserRepository2Definition : Function2<Scope, ParametersHolder, UserRepository2> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserRepository2 {
        // The base URL is resolved by the named key, so a plain String binding is not picked up.
        val baseUrl = p1.get(String::class, HttpClientFactory.getBaseUrlKey(), null) as String
        val httpClient = p1.get<HttpClient>() as HttpClient
        val jsonAdapterProvider = p1.get<JsonAdapterProvider>() as JsonAdapterProvider
        // validateEagerly(false) defers checking the UserApi interface until its first call, which
        // keeps construction cheap. The call adapter and JSON converter are set up for this
        // locator only.
        val userApiService = ServiceLocator.Builder().baseUrl(baseUrl).client(httpClient).validateEagerly(false).addCallAdapterFactory(AppCallAdapterFactory()).addConverterFactory(JsonConverterFactory(jsonAdapterProvider)).build().getService(UserApi::class.java)
        return UserRepositoryImpl((p1.get<ApiUrlProvider>() as ApiUrlProvider), (p1.get<SessionManager>() as SessionManager), userApiService, (p1.get<FlagStore>() as FlagStore), (p1.get<ItemSource>() as ItemSource), (p1.get<UserInstitutionsCache>() as UserInstitutionsCache), (p1.get<RewardsCache>() as RewardsCache), (p1.get<TransactionsCache>() as TransactionsCache), (p1.get<SardineFraudDetector>() as SardineFraudDetector))
    }
}
