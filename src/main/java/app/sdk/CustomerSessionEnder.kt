package app.sdk

import com.stripe.android.CustomerSession

object CustomerSessionEnder : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // Ends the Stripe customer session only for a non-null Cursor2. Null does nothing.
        if ((p1 as Cursor2?) != null) CustomerSession.endCustomerSession()
        return Unit
    }
}
