package app.sdk

import com.minolia.api.accounts.json.FundAccountRequestBody

/** Moves [amount] from [destination] (the account funds come from) into [fundSource] (the account funded). */
class FundAccountCoroutine(
    private val repository: AccountsRepositoryImpl,
    private val fundSource: AccountId,
    private val destination: AccountId,
    private val amount: CurrencyAmount
) : suspend () -> Unit {
    override suspend operator fun invoke() = resourceFromResponse {
        repository.accountsApiService.fundAccount (
            fundSource.value,
            FundAccountRequestBody(
                destination.value,
                amount.amount.toPlainString()
            )
        )
    }
}
