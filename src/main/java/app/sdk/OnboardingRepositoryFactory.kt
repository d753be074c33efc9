package app.sdk

import com.minolia.douughapp.fraud.SardineFraudDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object OnboardingRepositoryFactory : (Scope, ParametersHolder) -> OnboardingRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): OnboardingRepository {
        val apiUrlProvider = scope.get<ApiUrlProvider>()
        val sessionManager = scope.get<SessionManager>()
        val userApi = scope.get<UserApi>()
        val featureFlagStore = scope.get<FlagStore>()
        val negativeBalanceCache = scope.get<ItemSource>()
        val purposeRepository = scope.get<PurposeRepository>()
        val apiTokenManager = scope.get<RemoteConfigManager>()
        val balanceCache = scope.get<TransactionsCache>()
        val trackingWrapper = scope.get<SardineFraudDetector>()
        // Here balanceCache receives a TransactionsCache, not a BalanceCache. The
        // RemoteConfigManager is passed as apiTokenManager, the SardineFraudDetector as
        // trackingWrapper, and the ItemSource as negativeBalanceCache.
        return OnboardingRepository(
            apiUrlProvider = apiUrlProvider,
            sessionManager = sessionManager,
            userApi = userApi,
            featureFlagStore = featureFlagStore,
            negativeBalanceCache = negativeBalanceCache,
            purposeRepository = purposeRepository,
            apiTokenManager = apiTokenManager,
            balanceCache = balanceCache,
            trackingWrapper = trackingWrapper
        )
    }
}
