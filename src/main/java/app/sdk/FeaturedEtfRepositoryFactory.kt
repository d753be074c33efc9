/*
 * Koin factory that gathers seven dependencies from the scope and builds a FeaturedEtfRepository
 * with named arguments, so argument order is free here; StocksApi fills instrumentsApiService and
 * FlagStore fills featureFlagManager.
 */
package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.content.SharedPreferences

object FeaturedEtfRepositoryFactory : (Scope, ParametersHolder) -> FeaturedEtfRepository {
    override fun invoke(scope: Scope, params: ParametersHolder): FeaturedEtfRepository {
        val stocksApi = scope.get<StocksApi>()
        val featuredEtfsCache = scope.get<FeaturedEtfsCache>()
        // This get is unqualified, so it returns the default SharedPreferences binding, not the
        // EncryptedPrefsType-qualified one that PreferencesFactory asks for.
        val prefs = scope.get<SharedPreferences>()
        val instrumentRepo = scope.get<InstrumentRepository>()
        val depositGroupRepo = scope.get<DepositGroupRepository>()
        val userDefaultsSource = scope.get<UserDefaultsRepository>()
        val featureFlagStore = scope.get<FlagStore>()
        return FeaturedEtfRepository(
            instrumentsApiService = stocksApi,
            featuredEtfsCache = featuredEtfsCache,
            sharedPreferences = prefs,
            instrumentRepository = instrumentRepo,
            depositGroupRepository = depositGroupRepo,
            userDefaultsRepository = userDefaultsSource,
            featureFlagManager = featureFlagStore
        )
    }
}
