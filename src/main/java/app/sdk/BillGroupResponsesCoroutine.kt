/*
 * Wraps one bill-groups request as a suspending no-argument function, so a caller can invoke it
 * later to fetch groups between the range's start and end.
 */
package app.sdk

import com.minolia.api.bills.json.BillGroupResponse
import com.minolia.api.common.json.PaginatedResponse
import java.time.LocalDateTime

class BillGroupResponsesCoroutine(
    private val repository: FinanceDataRepository,
    private val dateRange: ClosedRange<LocalDateTime>,
) : suspend () -> ApiResponse<PaginatedResponse<BillGroupResponse>> {
    /**
     * Both range bounds are formatted the same way before being sent.
     */
    override suspend fun invoke() = repository.billsApiService.getBillGroups(
        DateFormatUtils.formatIso8601(dateRange.start),
        DateFormatUtils.formatIso8601(dateRange.endInclusive),
        Integer.MAX_VALUE,
    )
}
