package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.transactions.json.TransactionResponse

/** Every transaction of one bill group, with its bill details. */
class BillGroupTransactionsCoroutine(private val repository: FinanceDataRepository, private val billGroupId: String) :
    suspend () -> ApiResponse<PaginatedResponse<TransactionResponse>> {
    override suspend fun invoke() = repository.transactionsApiService.listBillGroupTransactions(billGroupId, Int.MAX_VALUE, "bill")
}
