package app.sdk

import com.minolia.api.transactions.json.UpdateTransactionCategoryBody

/**
 * A non-numeric categoryId throws NumberFormatException before any request is made.
 */
suspend fun updateCategory(repository: TransactionRepositoryImpl, transactionId: String, categoryId: String): ApiResponse<Unit> = repository.transactionApiService.updateTransactionCategory(transactionId, UpdateTransactionCategoryBody(categoryId.toInt()))
