package app.sdk

import com.minolia.api.error.json.ApiErrorJson

/**
 * Runs [upstream] for a call without a response body and returns [Unit] on success. A failed response is
 * turned into an exception carrying the response code and, when the error body can be parsed, its error message.
 */
internal suspend fun <T : Any> resourceFromResponseSuspendRaw(
    upstream: suspend () -> ApiResponse<T>,
): T {
    val s = upstream()
    // Only the success branch returns a value. Every failure throws, with the parsed error message
    // when one is available.
    return if (s.status.isSuccessful) {
        // Unit stands in for the body only when Unit is the expected result type
        val empty: T = if (Unit.javaClass == Unit::class.java) Unit as T else checkNotNull(s.body)
        empty
    } else {
        val errorBody = s.errorBody
        val json: ApiErrorJson.ErrorJson? = if (errorBody != null) errorBody.parseErrorJson() else null
        val raw = s.status
        // A missing or unparsed error body gives UnknownApiException with just the code.
        if (json == null) {
            throw ApiException(raw.code)
        }
        throw ApiErrorException(raw.code, json.message)
    }
}
