/*
 * A deferred call that deletes the given persisted sweeper preferences by id in one request,
 * invoked later as a suspend function returning the raw response.
 */
package app.sdk

import com.minolia.api.autopilot.json.SweeperPreferenceDeleteRequest

class RemoveSweeperPreferencesContinuation(
    private val oldShares: List<DepositSweeperPreference.Persisted>,
    private val depositSweepRepository: DepositSweepRepository,
) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = depositSweepRepository.autopilotApiService.deleteSweeperPreferences(oldShares.map {
    SweeperPreferenceDeleteRequest(
        it.preferenceId
    )
})
}
