package app.sdk

import com.minolia.api.bills.json.UpdateBillFrequencyRequestBody

/**
 * Maps each frequency to the lowercase string placed in the request body.
 */
suspend fun updateFrequencyCoroutine(repository: FinanceDataRepository, billId: String, frequency: BillFrequency) =
    repository.billsApiService.updateBillFrequency(
        billId = billId,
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
                // UNKNOWN has no string, so error throws IllegalStateException before any request
                // is made.
                BillFrequency.UNKNOWN -> error("Could not create occurrence for 'Unknown'")
            }
        )
    )
