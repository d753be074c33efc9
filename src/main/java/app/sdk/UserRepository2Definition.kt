/*
 * Koin definition that resolves nine dependencies from the scope by type and passes them to
 * UserRepositoryImpl. UserRepositoryDefinition resolves UserRepository through this definition.
 */
package app.sdk

import com.minolia.douughapp.fraud.SardineFraudDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserRepository2Definition : (Scope, ParametersHolder) -> UserRepository2 {
    override fun invoke(scope: Scope, params: ParametersHolder): UserRepository2 {
        // Arguments reach the constructor by position, so the order of this list must match
        // UserRepositoryImpl's parameters; the local variable names play no part.
        val apiUrlProvider = scope.get<ApiUrlProvider>()
        val sessionManager = scope.get<SessionManager>()
        val userApi = scope.get<UserApi>()
        val featureFlagStore = scope.get<FlagStore>()
        val negativeBalanceCache = scope.get<ItemSource>()
        val purposeRepository = scope.get<UserInstitutionsCache>()
        val apiTokenManager = scope.get<RewardsCache>()
        val balanceCache = scope.get<TransactionsCache>()
        val trackingWrapper = scope.get<SardineFraudDetector>()
        // The ItemSource is the remote config, read for the onboarding steps to skip.
        return UserRepositoryImpl(
            apiUrlProvider,
            sessionManager,
            userApi,
            featureFlagStore,
            negativeBalanceCache,
            purposeRepository,
            apiTokenManager,
            balanceCache,
            trackingWrapper
        )
    }
}
