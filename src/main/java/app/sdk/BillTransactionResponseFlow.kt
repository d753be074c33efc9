package app.sdk

/**
 * Fetches transactions for billId, with the second argument fixed to "bill".
 */
internal suspend fun billTransactionResponseFlow(repository: BillsRepositoryImpl, billId: kotlin.String) = repository.transactionsApiService.getTransactions(billId, "bill")
