package app.sdk

import com.minolia.api.instantfunding.json.CreateStripePaymentIntentRequestBody
import com.minolia.api.instantfunding.json.CreateStripePaymentIntentResponseBody
import com.minolia.api.instantfunding.json.GetStripeEphemeralKeyRequestBody

/**
 * Both calls take the request as a body and may return a null payload.
 */
interface InstantFundingApi {
    @Endpoint("v1/instant_funding/customer/")
    suspend fun getEphemeralKey(@ParamMarker body: GetStripeEphemeralKeyRequestBody): ApiResponse<String?>

    @Endpoint("v1/instant_funding/payment/")
    suspend fun createPaymentIntent(@ParamMarker body: CreateStripePaymentIntentRequestBody): ApiResponse<CreateStripePaymentIntentResponseBody?>
}
