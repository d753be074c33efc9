package app.sdk

/**
 * Suspend lambda that loads one transaction by id through the store's service.
 */
class GetTransactionFlowLambda(
  private val store: CategoryRepositoryImpl,
  private val transactionId: String,
) : suspend () -> Any? {

  /**
   * The id is fixed at construction, so every invocation fetches that same transaction.
   */
  override suspend fun invoke(): Any? = store.transactionApiService.getTransactionById(transactionId)

}
