package app.sdk

import com.minolia.api.autopilot.json.SweeperPreferenceDeleteRequest

/**
 * Deletes every given preference in one request, sending only each preferenceId.
 */
suspend fun RemoveSweeperPreferencesContinuation(
    depositSweepRepository: DepositSweepRepository,
    oldShares: List<DepositSweeperPreference.Persisted>
) = depositSweepRepository.autopilotApiService.deleteSweeperPreferences(oldShares.map {
    SweeperPreferenceDeleteRequest(
        it.preferenceId
    )
})
