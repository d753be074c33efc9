package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.userinstitutions.json.PlaidLinkTokenResponse

/**
 * Runs [upstream] and returns the body of a successful response. A failed response is turned into an
 * exception carrying the response code and, when the error body can be parsed, its error message.
 */
internal suspend fun <T : Any> resourceFromResponseSuspend(
    upstream: suspend () -> ApiResponse<T>,
): T {
    val s = upstream()
    // A successful response with null data fails checkNotNull with IllegalStateException instead
    // of returning null.
    return if (s.status.isSuccess()) {
        // Unit stands in for the body only when Unit is the expected result type
        val empty: T =
            if ((Unit.javaClass as Class<*>) == PlaidLinkTokenResponse::class.java) Unit as T
            else checkNotNull(s.data)
        empty
    } else {
        // Every failed response throws. Without an error body, or when parseErrorJson yields null,
        // only the response code is kept.
        val errorBody = s.errorBody
        val json: ApiErrorJson.ErrorJson? = if (errorBody != null) parseErrorJson(errorBody) else null
        val raw = s.status
        if (json == null) {
            throw UnknownApiException(raw.code)
        }
        throw ApiException(raw.code, json.message)
    }
}
