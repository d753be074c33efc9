package app.sdk

import android.content.Context
import com.stripe.android.CustomerSession
import com.stripe.android.EphemeralKeyProvider
import com.stripe.android.PaymentConfiguration
import com.stripe.android.Stripe
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * The session's Stripe customer session for debit-card funding (PaymentInitializerFactory builds it, CustomerSessionEnder
 * ends Stripe's session with it): the app context Stripe's client takes and the session whose user prefills the
 * card form. Building it starts Stripe's customer session, whose ephemeral keys come from the API
 * ([NetworkGateway]); the card screen's payment session runs on it. Neither the tree nor the API gives a Stripe
 * publishable key, so the key is a test-mode placeholder (Stripe's configuration takes no empty one) and Stripe's
 * servers are not reached (a payment service, not rebuilt): its fraud-signal request, sent as soon as a client is
 * built, is off.
 */
class PaymentInitializer(val appContext: Context, val accountStore: AccountStore, val networkGateway: NetworkGateway) {
    val context: Context get() = appContext
    val session: AccountStore get() = accountStore
    val publishableKey: String = "pk_test_placeholder"

    private val scope = MainScope()

    init {
        Stripe.advancedFraudSignalsEnabled = false
        PaymentConfiguration.init(appContext, publishableKey)
        CustomerSession.initCustomerSession(appContext, EphemeralKeyProvider { apiVersion, listener ->
            scope.launch {
                runCatching { networkGateway.getStripeEphemeralKey(apiVersion) }
                    .onSuccess { listener.onKeyUpdate(it) }
                    .onFailure { listener.onKeyUpdateFailure(0, it.message.orEmpty()) }
            }
        }, false)
    }
}
