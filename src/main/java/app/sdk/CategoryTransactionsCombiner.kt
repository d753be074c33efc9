/*
 * Turns one API page of transactions into CachedTransactions, mapping each response with the known
 * categories and wrapping the aggregated average in a CurrencyAmount.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponseWithAggregationResult
import com.minolia.api.transactions.json.TransactionAverageAmountAggregationResponse
import com.minolia.api.transactions.json.TransactionResponse

/** A category's transactions with the average amount the API aggregated for them (null without one). */
class CategoryTransactionsCombiner(private val repository: TransactionRepositoryImpl) :
    suspend (List<Category>, PaginatedResponseWithAggregationResult<TransactionResponse, TransactionAverageAmountAggregationResponse>) -> CachedTransactions {
    override suspend fun invoke(
        categories: List<Category>,
        page: PaginatedResponseWithAggregationResult<TransactionResponse, TransactionAverageAmountAggregationResponse>
    ): CachedTransactions {
        // One currency lookup per page serves the average and every transaction.
        val currency = repository.currencyRepository.getCurrency()
        // Only the first aggregation result counts; an empty list acts like none.
        val average = page.aggregationResults?.firstOrNull()?.averageAmount?.let { CurrencyAmount(currency, it) }
        // Null results give an empty list.
        return CachedTransactions(average, page.results.orEmpty().map { TransactionMapper.toTransaction(it, categories, currency) })
    }
}
