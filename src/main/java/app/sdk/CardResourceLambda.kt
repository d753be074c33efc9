/*
 * Runs the wrapped API call on each invocation and returns the card body, throwing
 * ApiErrorException when the error body parses and ApiException otherwise.
 */
package app.sdk

import com.minolia.api.cards.json.CardResponse

class CardResourceLambda(private val block: suspend () -> ApiResponse<CardResponse>) {
    suspend operator fun invoke(): CardResponse {
        val resource = block()
        if (resource.status.isSuccessful()) {
            // A successful status with a null body makes checkNotNull throw IllegalStateException.
            return (Unit as? CardResponse) ?: checkNotNull(resource.body)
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
