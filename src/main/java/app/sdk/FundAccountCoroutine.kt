package app.sdk

import com.minolia.api.accounts.json.FundAccountRequestBody

class FundAccountCoroutine(
    private val repository: AccountsRepository,
    private val fundSource: AccountId,
    private val destination: AccountId,
    private val amount: CurrencyAmount
) {
    suspend operator fun invoke() =
        repository.accountsApiService.fundAccount (
            fundSource.id,
            FundAccountRequestBody(
                destination.id,
                amount.amount.toPlainString()
            )
        )
}
