/*
 * Fetches round-up preferences from the repository API, passing Int.MAX_VALUE.
 */
package app.sdk

class RoundUpPreferencesCoroutine(
    private val repository: RoundUpRepositoryImpl,
) {
    suspend fun load() = repository.api.getRoundUpPreferences(Int.MAX_VALUE)
}
