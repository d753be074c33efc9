package app.sdk
import kotlinx.coroutines.flow.FlowCollector


class SettingsFlatMapFlow(private val repository: SettingsRepositoryImpl) {
    suspend operator fun invoke(collector: FlowCollector<Settings>, account: AccountStore) {
        val settingsFlow =
            if (account is UserSession) {
                repository.settingsStore.cachedResourceDefault(CachePolicy.CACHE_IF_PRESENT, UserSettingsSource(repository))
            } else {
                val remoteSettings = repository.remoteConfigManager.get(FeaturedEtfUrls.UNAUTHENTICATED_SETTINGS)
                SettingsFeesFlow(remoteSettings)
            }
        settingsFlow.flowWith(collector)
    }
}
