package app.sdk

import com.minolia.api.pnpl.json.OnederfulUserConfigBody

/** The user config's flag as the card payment mode, the reverse of SetCardPaymentModeContinuation. */
object CardPaymentModeMapper : (OnederfulUserConfigBody) -> PaymentMethod2 {
    override fun invoke(body: OnederfulUserConfigBody) =
        if (body.autoSpot == true) PaymentMethod2.CARD_ONLY else PaymentMethod2.CARD_PREFERRED
}
