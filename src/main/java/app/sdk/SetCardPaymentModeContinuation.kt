/*
 * Sets the card payment mode by sending autoSpot: CARD_ONLY sends true and CARD_PREFERRED sends
 * false, and any other mode throws IllegalStateException before any request is made.
 */
package app.sdk

import com.minolia.api.pnpl.json.OnederfulUserConfigBody

class SetCardPaymentModeContinuation(private val repository: PnplRepositoryImpl, private val cardPaymentMode: PaymentMethod2) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke() = repository.pnplApiService.updateUserConfig(
    OnederfulUserConfigBody(
        autoSpot = when (cardPaymentMode) {
            PaymentMethod2.CARD_ONLY -> true
            PaymentMethod2.CARD_PREFERRED -> false
            else -> error("Invalid card mode")
        }
    )
)
}
