/*
 * Builds a deferred request that marks a transaction as a bill with a chosen frequency. Invoking
 * it maps the frequency to its wire string. A one-time frequency then goes to the untracked
 * endpoint, and any recurring one goes to the bill endpoint with an active status.
 */
package app.sdk

import com.minolia.api.transactions.json.TransactionResponse
import com.minolia.api.transactions.json.UpdateTransactionAsBillRequestBody
import com.minolia.api.transactions.json.UpdateTransactionAsUntrackedRequestBody

class TrackAsBillFlow(
    private val repository: FinanceDataRepository,
    private val frequency: BillFrequency,
    private val billId: String
) : suspend () -> ApiResponse<TransactionResponse> {
    override suspend fun invoke(): ApiResponse<TransactionResponse> = repository.transactionsApiService.run {
        val frequencyString = when (frequency) {
            BillFrequency.ONCE -> "once"
            BillFrequency.WEEKLY -> "weekly"
            BillFrequency.BIWEEKLY -> "biweekly"
            BillFrequency.SEMI_MONTHLY -> "semimonthly"
            BillFrequency.MONTHLY -> "monthly"
            BillFrequency.BIMONTHLY -> "bimonthly"
            BillFrequency.QUARTERLY -> "quarterly"
            BillFrequency.SEMI_ANNUALLY -> "semiannually"
            BillFrequency.ANNUALLY -> "annually"
            // UNKNOWN has no wire string, so invoking fails before any request is sent.
            BillFrequency.UNKNOWN -> throw IllegalStateException("Could not create occurrence for 'Unknown'")
        }
        // For example, ONCE sends "once" to the untracked update, while MONTHLY sends "monthly"
        // and "active" to the bill update.
        if (frequency == BillFrequency.ONCE) {
            updateTransactionAsUntracked(
                billId,
                "bill",
                UpdateTransactionAsUntrackedRequestBody(
                    frequencyString
                )
            )
        } else {
            updateTransactionAsBill(
                billId,
                "bill",
                UpdateTransactionAsBillRequestBody(
                    frequencyString,
                    "active"
                )
            )
        }
    }
}
