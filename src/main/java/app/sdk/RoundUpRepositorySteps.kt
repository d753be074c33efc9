/*
 * Reads the round-up preferences from the API and joins each one with the spending account and its
 * destination jar; the whole list is cached as one entry. RoundUpSettingsTransform reads through
 * the cache under the caller's policy. RoundUpUpdateTransform writes a created or changed
 * preference, then reads the preferences again so that the list it returns shows the change.
 */
package app.sdk

import com.minolia.api.roundups.json.CreateRoundUpPreferenceBody
import com.minolia.api.roundups.json.RoundUpPreferenceResponse
import kotlinx.coroutines.flow.Flow

/**
 * One key holds the whole list and is shared by reading and updating, so an update's result lands
 * where the settings are read.
 */
private const val ROUND_UPS_CACHE_KEY = "default_cache_key"

/**
 * Unchecked cast: the element type is not verified when the cache is viewed as a list of
 * round-ups.
 */
@Suppress("UNCHECKED_CAST")
private val RoundUpRepositoryImpl.cache get() = roundUpCache as ObservableCache<List<RoundUp>>

/**
 * Int.MAX_VALUE is the request's only argument; null results become an empty list.
 */
private suspend fun RoundUpRepositoryImpl.preferences(): List<RoundUpPreferenceResponse> =
    resourceFromResponseWrapper { roundUpApiService.getRoundUpPreferences(Int.MAX_VALUE) }().results.orEmpty()

/** The spending account's round-ups, each with the jar it goes into. */
private fun roundUps(preferences: List<RoundUpPreferenceResponse>, jars: JarListState, account: AccountItem) =
    preferences.filter { it.sourceAccountId == account.id.value }.map { preference ->
        RoundUp(
            preference.id,
            preference.status == "active",
            account,
            jars.jars.firstOrNull { it.accountId.value == preference.destinationAccountId },
            preference.roundToNearest,
        )
    }

/** The round-ups read through the repository's cache under the caller's policy. */
class RoundUpSettingsTransform(private val repository: RoundUpRepositoryImpl, private val cachePolicy: CachePolicy) :
    (Pair<JarListState, AccountItem>) -> Flow<Resource<List<RoundUp>>> {
    override fun invoke(pair: Pair<JarListState, AccountItem>) =
        cachedResource(repository.cache, cachePolicy, ROUND_UPS_CACHE_KEY) {
            asFlow { roundUps(repository.preferences(), pair.first, pair.second) }
        }
}

/**
 * Creates the spending account's round-up into the destination (rounding to the nearest dollar) or changes the
 * round-up [roundUpId] (keeping its rounding), turned on or off; the round-ups read afterwards replace the cached ones.
 */
class RoundUpUpdateTransform(
    private val repository: RoundUpRepositoryImpl,
    private val isActive: Boolean,
    private val roundUpId: String?,
    private val destinationAccountId: String,
) : (Pair<JarListState, AccountItem>) -> Flow<Resource<List<RoundUp>>> {
    /**
     * NETWORK_ONLY makes the write run on every call instead of being answered from the cache.
     */
    override fun invoke(pair: Pair<JarListState, AccountItem>) =
        cachedResource(repository.cache, CachePolicy.NETWORK_ONLY, ROUND_UPS_CACHE_KEY) {
            asFlow {
                val api = repository.roundUpApiService
                // With no id this fetch is skipped. An id that is not among the preferences also
                // gives null, so the rounding below falls back to 1.
                val existing = roundUpId?.let { id -> repository.preferences().firstOrNull { it.id == id } }
                // Example: id r1 found with roundToNearest 5 and isActive false gives the body
                // ("inactive", source account id, destination id, 5).
                val body = CreateRoundUpPreferenceBody(
                    if (isActive) "active" else "inactive",
                    pair.second.id.value,
                    destinationAccountId,
                    existing?.roundToNearest ?: 1,
                )
                if (roundUpId == null) {
                    resourceFromResponseWrapper { api.createRoundUpPreference(body) }()
                } else {
                    resourceFromResponseWrapper { api.updateRoundUpPreference(roundUpId, body) }()
                }
                // The preferences are read again after the write, so the returned list includes
                // the created or changed round-up.
                roundUps(repository.preferences(), pair.first, pair.second)
            }
        }
}
