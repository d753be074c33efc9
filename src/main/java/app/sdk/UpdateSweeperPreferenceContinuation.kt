/*
 * Returns the raw response of the autopilot service's salary sweeper preferences request, without
 * unwrapping it.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse

suspend fun DepositSweepRepository.updateOrCreateSweeperPreference(): ApiResponse<SalarySweeperPreferencesResponse> =
    autopilotApiService.getSalarySweeperPreferences()
