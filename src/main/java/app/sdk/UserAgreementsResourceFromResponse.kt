/*
 * Runs the given API call and returns its data on success or throws on failure.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.user.json.UserAgreementsResponse

suspend fun <RESPONSE : Any> resourceFromResponse(
    block: suspend () -> ApiResponse<RESPONSE>,
): RESPONSE {
    val response: ApiResponse<RESPONSE> = block()

    return if (response.isSuccessful) {
        if (Unit::class.java == UserAgreementsResponse::class.java) {
            Unit as UserAgreementsResponse as RESPONSE
        } else {
            // A successful response with no data throws IllegalStateException.
            response.data ?: error("Required value was null.")
        }
    } else {
        val errorJson: ApiErrorJson.ErrorJson? = response.errorBody?.let { parseErrorJson(it) }
        // A parseable error body gives ApiErrorException with its display message. Otherwise,
        // ApiException carries only the status code.
        throw (errorJson?.let {
            ApiErrorException(
                code = response.code,
                displayMessage = it.displayMessage,
            )
        } ?: ApiException(code = response.code))
    }
}
