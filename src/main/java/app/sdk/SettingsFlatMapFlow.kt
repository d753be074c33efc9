/*
 * Serves as the per-account body of a flat-mapping step: each AccountStore value picks one
 * settings flow, whose emissions are forwarded until that flow completes.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll


/** For each session: the user's settings (cached) when signed in, else the remote config's unauthenticated ones. */
class SettingsFlatMapFlow(private val repository: SettingsRepositoryImpl) : suspend (FlowCollector<Resource<FundSettings>?>, AccountStore) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend operator fun invoke(collector: FlowCollector<Resource<FundSettings>?>, account: AccountStore) {
        val settingsFlow =
            if (account is UserSession) {
                cachedResourceDefault(repository.settingsStore, CachePolicy.CACHE_IF_PRESENT, UserSettingsSource(repository))
            } else {
                val remoteSettings = repository.remoteConfigManager.getValue(FeaturedEtfUrls.UNAUTHENTICATED_SETTINGS) as Flow<Map<String, String>?>
                SettingsFeesFlow(remoteSettings)
            }
        // Suspends until the chosen flow finishes, forwarding each Resource value unchanged.
        collector.emitAll(settingsFlow)
    }
}
