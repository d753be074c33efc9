package app.sdk

/**
 * Returns the current preference from the get call, and the body may be null.
 */
suspend fun DepositSweepRepository.updateOrCreateSweeperPreference(): ApiResponse<SalarySweeperPreference?> =
    autopilotApiService.getSalarySweeperPreferences()
