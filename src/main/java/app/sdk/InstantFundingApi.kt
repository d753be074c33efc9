/*
 * Retrofit interface for the instant-funding backend. It has two suspend POST calls with JSON
 * bodies: one fetches a Stripe ephemeral key string and one creates a payment intent. Either
 * payload may be null.
 */
package app.sdk

import com.minolia.api.instantfunding.json.CreateStripePaymentIntentRequestBody
import com.minolia.api.instantfunding.json.CreateStripePaymentIntentResponseBody
import com.minolia.api.instantfunding.json.GetStripeEphemeralKeyRequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface InstantFundingApi {
    @POST("v1/instant_funding/customer/")
    suspend fun getEphemeralKey(@Body body: GetStripeEphemeralKeyRequestBody): ApiResponse<String?>

    @POST("v1/instant_funding/payment/")
    suspend fun createPaymentIntent(@Body body: CreateStripePaymentIntentRequestBody): ApiResponse<CreateStripePaymentIntentResponseBody?>
}
