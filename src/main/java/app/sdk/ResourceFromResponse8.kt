package app.sdk

import com.minolia.api.error.json.ApiErrorJson

/**
 * Runs a suspending API call and returns its body on a successful status, throwing if the body is
 * null. Otherwise it throws ApiErrorException with the code and parsed message, or ApiException
 * with just the code when the error body is missing or does not parse.
 */
internal suspend fun <T : Any> resourceFromResponse8(
    block: suspend () -> ApiResponse<T>,
): Any {
    val apiResponse = block()
    val rawResponse = apiResponse.status
    return if (rawResponse.isSuccessful) {
        // Unit is never a String, so a successful call yields the body
        if (Unit.javaClass == String::class.java) {
            Unit as String
        } else {
            apiResponse.body ?: throw IllegalStateException(
                "Required value was null.",
            )
        }
    } else {
        val errorBody = apiResponse.errorBody
        val errorJson: ApiErrorJson.ErrorJson? = errorBody?.parseErrorJson()
        if (errorJson == null) {
            throw ApiException(rawResponse.code)
        } else {
            throw ApiErrorException(
                rawResponse.code,
                errorJson.message
            )
        }
    }
}
