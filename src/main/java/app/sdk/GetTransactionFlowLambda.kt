package app.sdk

import com.minolia.api.transactions.json.TransactionResponse

/**
 * Suspend lambda that loads one transaction by id through the store's service.
 */
class GetTransactionFlowLambda(
  private val store: CategoryRepositoryImpl,
  private val transactionId: String,
) : suspend () -> ApiResponse<TransactionResponse> {

  /**
   * The id is fixed at construction, so every invocation fetches that same transaction.
   */
  override suspend fun invoke(): ApiResponse<TransactionResponse> = store.transactionApiService.getTransaction(transactionId)

}
