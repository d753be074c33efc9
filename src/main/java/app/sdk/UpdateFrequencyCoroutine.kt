/*
 * Asks the bills API to change a bill group's repeat frequency. The class can be called as a
 * suspend function that returns the API response. It maps the enum to the lowercase string the
 * request body takes.
 */
package app.sdk

import com.minolia.api.bills.json.UpdateBillFrequencyRequestBody

class UpdateFrequencyCoroutine(private val repository: FinanceDataRepository, private val frequency: BillFrequency, private val billId: String) : suspend () -> ApiResponse<Unit> {
    /**
     * billId is passed as the bill group ID.
     */
    override suspend fun invoke() = repository.billsApiService.updateBillFrequency(
        billGroupId = billId,
        body = UpdateBillFrequencyRequestBody(
            when(frequency) {
                BillFrequency.ONCE -> "once"
                BillFrequency.WEEKLY -> "weekly"
                BillFrequency.BIWEEKLY -> "biweekly"
                BillFrequency.SEMI_MONTHLY -> "semimonthly"
                BillFrequency.MONTHLY -> "monthly"
                BillFrequency.BIMONTHLY -> "bimonthly"
                BillFrequency.QUARTERLY -> "quarterly"
                BillFrequency.SEMI_ANNUALLY -> "semiannually"
                BillFrequency.ANNUALLY -> "annually"
                // UNKNOWN has no wire value, so error() throws IllegalStateException before any
                // request is sent. Every other case maps directly, for example MONTHLY to
                // "monthly".
                BillFrequency.UNKNOWN -> error("Could not create occurrence for 'Unknown'")
            }
        )
    )
}
