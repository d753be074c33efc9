package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

class PaginatedResourceResolver(
    private val block: suspend () -> ApiResponse<Any?>,
) {
    /**
     * Invokes the block and returns a PaginatedResponse resource.
     *
     * @return A PaginatedResponse resource.
     * @throws ApiErrorException if the response failed and its error body could be parsed.
     * @throws ApiException if the response failed without a parsable error body.
     * @throws IllegalStateException if the body is null.
     */
    suspend operator fun invoke(): Any? {
        val result = block()
        if (result.status.isSuccessful) {
            // A body-less result is allowed only when Unit is expected; otherwise the body is
            // required.
            return if (Unit::class.java == PaginatedResponse::class.java) {
                Unit as PaginatedResponse<*>
            } else {
                // A successful response with a null body throws IllegalStateException here.
                checkNotNull(result.body)
            }
        } else {
            val responseBodyString = result.errorBody
            // An absent error body or one that fails to parse both lead to the plain ApiException.
            val errorJson: ApiErrorJson.ErrorJson? = responseBodyString?.let { body ->
                body.parseErrorJson()
            }

            if (errorJson != null) {
                throw ApiErrorException(message = result.status.message, errorMessage = errorJson.displayMessage)
            } else {
                throw ApiException(message = result.status.message)
            }
        }
    }
}
