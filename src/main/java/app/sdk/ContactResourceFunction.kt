/*
 * Wraps a suspending request that returns an ApiResponse and unwraps it. A successful status
 * yields the body. Otherwise it throws ApiErrorException with the parsed error's message, or plain
 * ApiException when the error body is absent or parses to null.
 */
package app.sdk

import com.minolia.api.contacts.json.ContactResponseBody

class ContactResourceFunction(private val function: suspend () -> ApiResponse<ContactResponseBody>) : suspend () -> ContactResponseBody {
    override suspend fun invoke(): ContactResponseBody {
        val response = function()
        return if (response.status.isSuccessful) {
            if (Unit::class.java == ContactResponseBody::class.java) {
                Unit as ContactResponseBody
            }
            else {
                // A successful response without a body throws IllegalStateException here.
                checkNotNull(response.body)
            }
        }
        else {
            val apiError = response.errorBody?.parseErrorJson()
            val status = response.status
            if (apiError == null) {
                throw ApiException(status.message)
            }
            else {
                throw ApiErrorException(status.message, apiError.message)
            }
        }
    }
}
