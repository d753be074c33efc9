package app.sdk

import com.minolia.api.pnpl.json.OnederfulUserConfigBody

/**
 * Only CARD_ONLY and CARD_PREFERRED map to a flag. Any other mode throws IllegalStateException
 * before a request is sent.
 */
private suspend fun PnplRepositoryImpl.setCardPaymentMode(cardPaymentMode: PaymentMethod2) = pnplApiService.updateUserConfig(
    OnederfulUserConfigBody(
        cardOnlyPayments = when (cardPaymentMode) {
            PaymentMethod2.CARD_ONLY -> true
            PaymentMethod2.CARD_PREFERRED -> false
            else -> error("Invalid card mode")
        }
    )
)
