package app.sdk

import com.stripe.android.CustomerSession

object CustomerSessionEnder : (Any?) -> Unit {
    override fun invoke(initializer: Any?) {
        // Ends the Stripe customer session only for a non-null PaymentInitializer. Null does nothing.
        if ((initializer as PaymentInitializer?) != null) CustomerSession.endCustomerSession()
        return Unit
    }
}
