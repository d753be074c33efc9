package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.transactions.json.TransactionResponse

/** One transaction for each listed response, with its category looked up in the categories. */
class AccountTransactionsCombiner(private val repository: TransactionRepositoryImpl) :
    suspend (List<Category>, PaginatedResponse<TransactionResponse>) -> List<Subscription> {
    override suspend fun invoke(categories: List<Category>, page: PaginatedResponse<TransactionResponse>): List<Subscription> =
        page.results.orEmpty().map { TransactionMapper.toTransaction(it, categories, repository.currencyRepository.getCurrency()) }
}
