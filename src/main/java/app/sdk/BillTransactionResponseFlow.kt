/*
 * Wraps one transactions-service request as a suspend function that passes the stored bill id
 * together with the literal "bill".
 */
package app.sdk

import com.minolia.api.transactions.json.TransactionResponse

internal class BillTransactionResponseFlow(private val repository: FinanceDataRepository, private val billId: kotlin.String) : suspend () -> ApiResponse<TransactionResponse> {
    override suspend fun invoke() = repository.transactionsApiService.getTransactionWith(billId, "bill")
}
