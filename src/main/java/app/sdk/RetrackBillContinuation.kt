package app.sdk

import com.minolia.api.bills.json.RetrackBillRequestBody

// Called from BillsRepositoryImpl.retrackBill. Maps the bill frequency to its occurrence string
// and retracks the bill with status "active". An unknown frequency has no occurrence.
class RetrackBillContinuation(
    private val repository: FinanceDataRepository,
    private val billId: String,
    private val frequency: BillFrequency,
) : suspend () -> ApiResponse<Unit> {
  override suspend fun invoke(): ApiResponse<Unit> {
    val occurrence =
        when (frequency) {
            BillFrequency.ONCE -> "once"
            BillFrequency.WEEKLY -> "weekly"
            BillFrequency.BIWEEKLY -> "biweekly"
            BillFrequency.SEMI_MONTHLY -> "semimonthly"
            BillFrequency.MONTHLY -> "monthly"
            BillFrequency.BIMONTHLY -> "bimonthly"
            BillFrequency.QUARTERLY -> "quarterly"
            BillFrequency.SEMI_ANNUALLY -> "semiannually"
            BillFrequency.ANNUALLY -> "annually"
            // Unknown has no occurrence string, so retracking it throws IllegalStateException
            // before any request is sent.
            BillFrequency.UNKNOWN -> throw IllegalStateException(
                "Could not create occurrence for 'Unknown'".toString(),
            )
        }
    // The status is always "active"; the frequency only decides the occurrence.
    val body = RetrackBillRequestBody(occurrence = occurrence, status = "active")
    return repository.billsApiService.retrackBill(billId, body)
}
}
