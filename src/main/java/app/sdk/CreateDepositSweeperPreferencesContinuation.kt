/*
 * Wraps the create-deposit-sweeper-preferences call as a suspendable zero-argument function and
 * turns each local preference into one request item.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse
import com.minolia.api.depositsweeper.json.CreateDepositSweeperPreferenceItemRequestBody

class CreateDepositSweeperPreferencesContinuation(
    private val repository: DepositSweepRepository,
    private val items: List<DepositSweeperPreference.Local>,
    private val preferenceRequest: PreferenceRequest,
) : suspend () -> ApiResponse<SalarySweeperPreferencesResponse> {
    /**
     * List order sets precedence, so the first item gets 0. currentValue is the income balance
     * passed through multiplyByFloat with percentage / 100, so 25 percent passes 0.25.
     */
    override suspend fun invoke(): ApiResponse<SalarySweeperPreferencesResponse> =
    repository.autopilotApiService.createDepositSweeperPreferences(
        items.mapIndexed { index, localPreference ->
            CreateDepositSweeperPreferenceItemRequestBody(
                percentage = localPreference.percentage.toString(),
                precedence = index,
                destinationAccount = localPreference.jar.accountId.value,
                incomeGroupId = preferenceRequest.id,
                currentValue = preferenceRequest.balance
                    .multiplyByFloat(localPreference.percentage / 100f).amount.toFloat(),
            )
        }
    )
}
