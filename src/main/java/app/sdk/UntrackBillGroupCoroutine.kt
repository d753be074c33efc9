package app.sdk

import com.minolia.api.bills.json.UpdateBillStatusRequestBody

/** Stops tracking a bill group: its status becomes "untracked". */
class UntrackBillGroupCoroutine(private val repository: FinanceDataRepository, private val groupId: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> = repository.billsApiService.updateBillStatus(groupId, UpdateBillStatusRequestBody("untracked"))
}
