/*
 * A deferred call that replaces salary sweeper preferences in one update request, sending each
 * share's id, percentage, list position as its order, jar account and the preference request's id.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse
import com.minolia.api.depositsweeper.json.UpdateDepositSweeperPreferenceItemRequestBody

class UpdateSalarySweeperPreferencesContinuation(
    private val depositSweepRepository: DepositSweepRepository,
    private val newShares: List<DepositSweeperPreference.Persisted>,
    private val preferenceRequest: PreferenceRequest
) : suspend () -> ApiResponse<SalarySweeperPreferencesResponse> {
    /**
     * Each percentage is divided by 100, so 25 becomes 0.25, before it scales the request balance
     * into that share's amount.
     */
    override suspend fun invoke() =
    depositSweepRepository.autopilotApiService.updateDepositSweeperPreferences(
        newShares.mapIndexed { index, share ->
            UpdateDepositSweeperPreferenceItemRequestBody(
                share.preferenceId,
                share.percentage.toString(),
                index,
                share.jar.accountId.value,
                preferenceRequest.id,
                preferenceRequest.balance.multiplyByFloat(share.percentage / 100f).amount.toFloat()
            )
        }
    )
}
