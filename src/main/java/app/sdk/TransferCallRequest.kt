/*
 * Suspending call that asks the pay-later API to create a repayment plan for a given amount drawn
 * on a given account.
 */
package app.sdk

import com.minolia.api.common.json.CurrencyAmountBody
import com.minolia.api.pnpl.json.PnplRepaymentPlanRequest
import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse

/** Starts a repayment plan for [amount] drawn on the pay-later jar's account. */
class TransferCallRequest(
    private val repository: PnplRepositoryImpl,
    private val amount: CurrencyAmount,
    private val accountId: AccountId,
) : suspend () -> ApiResponse<PnplRepaymentPlanResponse> {
    /**
     * The request carries the amount as a Double, its currency code, the literal type "currency",
     * and the account id's raw value.
     */
    override suspend fun invoke() = repository.pnplApiService.createRepaymentPlan(
        PnplRepaymentPlanRequest(
            amount = CurrencyAmountBody(amount.amount.toDouble(), amount.currency.code, "currency"),
            account = accountId.value,
        )
    )
}
