package app.sdk

import com.minolia.api.depositsweeper.json.UpdateDepositSweeperPreferenceItemRequestBody

/**
 * Each share's position in newShares is sent as its order, so list order matters; the amount comes
 * from the share's percentage, sent as Float.
 */
suspend inline fun UpdateSalarySweeperPreferencesContinuation(
    depositSweepRepository: DepositSweepRepository,
    newShares: List<DepositSweeperPreference.Persisted>,
    preferenceRequest: PreferenceRequest
) =
    depositSweepRepository.autopilotApiService.updateDepositSweeperPreferences(
        newShares.mapIndexed { index, share ->
            UpdateDepositSweeperPreferenceItemRequestBody(
                share.preferenceId,
                share.percentage.toString(),
                index,
                share.jar.account.id,
                preferenceRequest.incomeGroupId,
                preferenceRequest.amountCalculator.valueFor(share.percentage).value.toFloat()
            )
        }
    )
