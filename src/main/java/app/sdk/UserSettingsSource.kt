package app.sdk

import kotlinx.coroutines.flow.Flow

/** Loads the signed-in user's settings from the API and maps the entries into [FundSettings]. */
class UserSettingsSource(private val repository: SettingsRepositoryImpl) : () -> Flow<Resource<FundSettings>> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Flow<Resource<FundSettings>> =
        FlowBuilder.mapData(asFlow { resourceFromResponse { repository.settingsApiService.getSettings() } }) {
            FundingConfigMapper(repository).invoke(it) as FundSettings
        }
}
