package app.sdk

import com.minolia.api.depositsweeper.json.CreateDepositSweeperPreferenceItemRequestBody

suspend fun createDepositSweeperPreferencesContinuation(
    repository: DepositSweepRepository,
    items: List<DepositSweeperPreference.Local>,
    preferenceRequest: PreferenceRequest,
): ApiResponse<UpdateDepositSweeperPreferencesResponse> =
    repository.autopilotApiService.createDepositSweeperPreferences(
        items.mapIndexed { index, localPreference ->
            CreateDepositSweeperPreferenceItemRequestBody(
                percentage = localPreference.percentage.toString(),
                priority = index,
                tokenAddress = localPreference.jar.tokenInfo().address,
                incomeGroupId = preferenceRequest.incomeGroupId,
                yieldRate = preferenceRequest.rateTable
                    .lookup(localPreference.percentage).value.toFloat(),
            )
        }
    )
