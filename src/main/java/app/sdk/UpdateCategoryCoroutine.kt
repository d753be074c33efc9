/*
 * Wraps a category update in a suspend function object, so the call runs only when the object is
 * invoked.
 */
package app.sdk

import com.minolia.api.transactions.json.TransactionExtensionResponse
import com.minolia.api.transactions.json.UpdateTransactionCategoryBody

class UpdateCategoryCoroutine(private val repository: TransactionRepositoryImpl, private val transactionExtensionId: String, private val categoryId: String) : suspend () -> ApiResponse<TransactionExtensionResponse> {
    /**
     * toInt throws NumberFormatException if categoryId is not a decimal integer.
     */
    override suspend fun invoke(): ApiResponse<TransactionExtensionResponse> = repository.transactionApiService.updateTransactionExtension(transactionExtensionId, UpdateTransactionCategoryBody(categoryId.toInt()))
}
