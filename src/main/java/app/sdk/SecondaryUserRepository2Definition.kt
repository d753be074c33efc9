package app.sdk

import com.minolia.douughapp.fraud.SardineFraudDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

/**
 * Builds a UserRepository2 with its own UserApi instead of the shared ServiceLocator's.
 */
object SecondaryUserRepository2Definition : Function2<Scope, ParametersHolder, UserRepository2> {
    override fun invoke(p1: Scope, p2: ParametersHolder): UserRepository2 {
        // The base URL is resolved by the named key, so a plain String binding is not picked up.
        val baseUrl = p1.get(String::class, HttpClientFactory.getBaseUrlKey(), null) as String
        // validateEagerly(false) defers checking the UserApi interface until its first call, which
        // keeps construction cheap. The client, call adapter and JSON converter are the shared
        // Retrofit's; only the base URL is this entry's own.
        val userApiService = p1.get<Retrofit>().newBuilder().baseUrl(baseUrl).validateEagerly(false).build().create(UserApi::class.java)
        return UserRepositoryImpl(p1.get<ApiUrlProvider>(), p1.get<SessionManager>(), userApiService, p1.get<FlagStore>(), p1.get<ItemSource>(), p1.get<UserInstitutionsCache>(), p1.get<RewardsCache>(), p1.get<TransactionsCache>(), p1.get<SardineFraudDetector>())
    }
}
