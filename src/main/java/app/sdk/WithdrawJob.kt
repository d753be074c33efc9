package app.sdk

import com.minolia.api.accounts.json.WithdrawFundsRequestBody

/**
 * Requests a withdrawal of [amount] from the account in [params] through the accounts API
 * and returns the API's result.
 */
public class WithdrawJob(
    private val repository: WithdrawRepositoryImpl,
    private val params: AccountId,
    private val amount: CurrencyAmount,
) {
    public suspend operator fun invoke(): ApiResponse<Unit> {
        val accountsApi = repository.accountsApi
        val accountId = params.value
        // toPlainString avoids exponent notation, so 1E+3 is sent as "1000".
        val amountText = amount.amount.toPlainString()
        return accountsApi.withdrawFunds(WithdrawFundsRequestBody(accountId, amountText))
    }
}
