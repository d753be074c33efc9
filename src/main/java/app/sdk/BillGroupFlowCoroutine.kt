/*
 * Fetches one bill group by id through the repository's bills API and returns the raw ApiResponse.
 */
package app.sdk

import com.minolia.api.bills.json.BillGroupResponse

class BillGroupFlowCoroutine(
    private val repository: FinanceDataRepository,
    private val billGroupId: String,
) : suspend () -> ApiResponse<BillGroupResponse> {

    override suspend fun invoke(): ApiResponse<BillGroupResponse> =
        repository.billsApiService.getBillGroup(billGroupId)

}
