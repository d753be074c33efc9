/*
 * Calls the supplier once and unwraps the response. A successful status returns the body. A failed
 * one throws ApiErrorException with the parsed error's display message, or ApiException when no
 * error body parses.
 */
package app.sdk

import com.minolia.api.instantfunding.json.CreateStripePaymentIntentResponseBody

@Suppress("UNCHECKED_CAST")
internal class StripePaymentIntentResourceLambda(
    private val resourceSupplier: suspend () -> ApiResponse<CreateStripePaymentIntentResponseBody>
) : suspend () -> CreateStripePaymentIntentResponseBody {
    override suspend fun invoke(): CreateStripePaymentIntentResponseBody {
        val apiResource = resourceSupplier()
        return if (apiResource.status.isSuccessful) {
            // Unit::class.java never equals the response class, so this always takes checkNotNull.
            // It throws IllegalStateException for a successful response with no body.
            when (Unit::class.java) {
                CreateStripePaymentIntentResponseBody::class.java -> Unit as CreateStripePaymentIntentResponseBody
                else -> checkNotNull(apiResource.body)
            }
        } else {
            val errorJson = apiResource.error?.let(::parseErrorJson)
            val httpStatus = apiResource.status
            // A null error is not parsed, and an error that gives a null parse result is handled
            // the same way. Both report only the HTTP status message.
            if (errorJson == null) {
                throw ApiException(httpStatus.message)
            }
            throw ApiErrorException(httpStatus.message, errorJson.displayMessage)
        }
    }
}
