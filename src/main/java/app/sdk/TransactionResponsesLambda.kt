/*
 * Requests the transactions of the given group with status "bill", using Int.MAX_VALUE as page
 * size to fetch them in one page.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

class TransactionResponsesLambda(
	private val repository: FinanceDataRepository,
	private val groupId: String,
): suspend () -> PaginatedResponse<TransactionResponse> {
	override suspend fun invoke() = repository.transactionsApiService.getTransactionResponses(
		groupId = groupId,
		pageSize = Int.MAX_VALUE,
		status = "bill",
	)
}
