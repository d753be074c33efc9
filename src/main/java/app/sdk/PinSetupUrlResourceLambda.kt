/*
 * Runs the wrapped API call on each invocation and returns the PIN setup URL body, throwing
 * ApiErrorException when the error body parses and ApiException otherwise.
 */
package app.sdk

import com.minolia.api.cards.json.PinSetupUrlResponse

class PinSetupUrlResourceLambda(private val block: suspend () -> ApiResponse<PinSetupUrlResponse>) {
    suspend operator fun invoke(): PinSetupUrlResponse {
        val resource = block()
        if (resource.status.isSuccessful()) {
            // A successful status with a null body makes checkNotNull throw IllegalStateException.
            return (Unit as? PinSetupUrlResponse) ?: checkNotNull(resource.body)
        } else {
            val errorJson = resource.errorBody?.parseErrorJson()
            val message = resource.status.message
            when (errorJson) {
                null -> throw ApiException(message)
                else -> throw ApiErrorException(message, errorJson.message)
            }
        }
    }
}
