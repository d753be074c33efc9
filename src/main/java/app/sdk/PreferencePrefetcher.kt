package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.firstOrNull

/**
 * Loads the user's settings for each user who signs in, so the first screens find them in the cache.
 */
class PreferencePrefetcher(
    sessionManager: SessionManager,
    private val logger: Logger4,
    private val settingsRepository: () -> SettingsRepository,
) : BasePrefetchManager(sessionManager, logger) {

    /** Only a signed-in user's session, and only a change of user, starts a prefetch. */
    override fun Flow<AccountStore>.createPrefetchFlow(): Flow<AccountStore> =
        filterIsInstance<UserSession>().distinctUntilChangedBy { it.user.url }

    override suspend fun prefetch(account: AccountStore) {
        // The first loaded result (data or error) ends the prefetch; the cache keeps the data.
        settingsRepository().observeSettings().firstOrNull()
        logger.log(MessageEvent("Prefetched settings"))
    }
}
