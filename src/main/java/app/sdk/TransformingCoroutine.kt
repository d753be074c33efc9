package app.sdk

import com.minolia.api.bills.json.BillGroupResponse

/** A bill group response with its category looked up in the categories. */
class TransformingCoroutine(private val repository: FinanceDataRepository) : suspend (List<Category>, BillGroupResponse) -> BillGroup {
    override suspend fun invoke(categories: List<Category>, response: BillGroupResponse): BillGroup =
        BillMapper.toBill(response, categories, repository.currencyRepository.getCurrency())
}
