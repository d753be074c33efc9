/*
 * Fetches salary sweeper preferences and returns the API response without unwrapping it.
 */
package app.sdk

suspend fun DepositSweepRepository.loadSweeperPreferences(): ApiResponse<SalarySweeperPreference?> {
    return autopilotApiService.getSalarySweeperPreferences()
}
