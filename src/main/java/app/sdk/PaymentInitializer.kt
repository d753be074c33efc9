package app.sdk

import android.content.Context

/**
 * The session's Stripe customer session for debit-card funding (Cursor2Factory builds it, CustomerSessionEnder
 * ends Stripe's session with it): the app context Stripe's client takes and the session whose user prefills the
 * card form. Neither the tree nor the API gives a Stripe publishable key, so the key is empty and Stripe's
 * servers are not reached (a payment service, not rebuilt).
 */
class PaymentInitializer(val appContext: Context, val accountStore: AccountStore, val networkGateway: NetworkGateway) {
    val context: Context get() = appContext
    val session: AccountStore get() = accountStore
    val publishableKey: String = ""
}
