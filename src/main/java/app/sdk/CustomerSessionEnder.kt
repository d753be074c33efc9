package app.sdk

import com.stripe.android.CustomerSession

object CustomerSessionEnder : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Ends the Stripe customer session only for a non-null PaymentInitializer. Null does nothing.
        if ((p1 as PaymentInitializer?) != null) CustomerSession.endCustomerSession()
        return Unit
    }
}
