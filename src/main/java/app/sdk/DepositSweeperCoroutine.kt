/*
 * Fetches salary sweeper preferences through the repository's autopilot API service.
 */
package app.sdk

suspend fun loadSalarySweeperPreferences(source: DepositSweepRepository) =
    source.autopilotApiService.getSalarySweeperPreferences()
