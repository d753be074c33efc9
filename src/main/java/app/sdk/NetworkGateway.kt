package app.sdk

import com.minolia.api.instantfunding.json.CreateStripePaymentIntentRequestBody
import com.minolia.api.instantfunding.json.CreateStripePaymentIntentResponseBody
import kotlinx.coroutines.flow.Flow

/**
 * The session's instant-funding repository (the fund confirmation's `instantFundingRepository`, the key source of
 * the Stripe customer session [PaymentInitializer]): Stripe's ephemeral keys and debit-card deposits on the API.
 */
class NetworkGateway(val api: InstantFundingApi) {

    /** The ephemeral key for the Stripe API version Stripe's client asks with. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getStripeEphemeralKey(stripeVersion: String): String =
        resourceFromResponse { getStripeEphemeralKeyLambda(stripeVersion) as ApiResponse<String> }

    /**
     * Deposits [amount] from the card of [paymentMethodId] (the server charges the card and credits the account; it
     * answers the amount, its fee and the total, which the confirmation already shows).
     */
    @Suppress("UNCHECKED_CAST")
    fun fundWithPaymentMethod(paymentMethodId: String, amount: CurrencyAmount): Flow<Resource<Unit>> = asFlow {
        resourceFromResponse {
            api.createPaymentIntent(CreateStripePaymentIntentRequestBody(paymentMethodId, amount.amount.toFloat()))
                as ApiResponse<CreateStripePaymentIntentResponseBody>
        }
        Unit
    }
}

/** The instant-funding repository's name in its key call (GetStripeEphemeralKeyLambda). */
typealias InstantFundingRepositoryImpl = NetworkGateway
