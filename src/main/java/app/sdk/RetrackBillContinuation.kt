package app.sdk

import com.minolia.api.bills.json.RetrackBillRequestBody

// Called from BillsRepositoryImpl.retrackBill. Maps the bill frequency to its occurrence string
// and retracks the bill with status "active". An unknown frequency has no occurrence.
suspend fun retrackBill(
    repository: BillsRepositoryImpl,
    billId: String,
    frequency: BillFrequency,
): Any? {
    val occurrence =
        when (frequency) {
            BillFrequency.once -> "once"
            BillFrequency.weekly -> "weekly"
            BillFrequency.biweekly -> "biweekly"
            BillFrequency.semimonthly -> "semimonthly"
            BillFrequency.monthly -> "monthly"
            BillFrequency.bimonthly -> "bimonthly"
            BillFrequency.quarterly -> "quarterly"
            BillFrequency.semiannually -> "semiannually"
            BillFrequency.annually -> "annually"
            // Unknown has no occurrence string, so retracking it throws IllegalStateException
            // before any request is sent.
            BillFrequency.Unknown -> throw IllegalStateException(
                "Could not create occurrence for 'Unknown'".toString(),
            )
        }
    // The status is always "active"; the frequency only decides the occurrence.
    val body = RetrackBillRequestBody(occurrence = occurrence, status = "active")
    return repository.billsApiService.retrackBill(billId, body)
}
