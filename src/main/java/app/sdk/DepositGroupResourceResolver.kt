package app.sdk

import com.minolia.api.depositsweeper.json.DepositGroupResponse
import com.minolia.api.error.json.ApiErrorJson

class DepositGroupResourceResolver(
    private val block: suspend () -> ApiResponse<Any?>,
) {
    /**
     * Invokes the block and returns a DepositGroupResponse resource.
     *
     * @return A DepositGroupResponse resource.
     * @throws ApiErrorException if the response failed and its error body could be parsed.
     * @throws ApiException if the response failed without a parsable error body.
     * @throws IllegalStateException if the body is null.
     */
    suspend operator fun invoke(): Any? {
        val result = block()
        if (result.status.isSuccessful) {
            // Only a body-less success returns Unit; every other success must carry a body.
            return if (Unit::class.java == DepositGroupResponse::class.java) {
                Unit as DepositGroupResponse
            } else {
                // A successful response with a null body throws IllegalStateException here rather
                // than returning null.
                checkNotNull(result.body)
            }
        } else {
            val responseBodyString = result.errorBody
            // A missing error body and one that fails to parse both lead to the plain ApiException
            // below.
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
