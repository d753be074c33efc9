/*
 * Follows the same request-and-unwrap flow as for paginated resources, but for round-up preference
 * calls. A successful status returns the non-null body; otherwise an ApiException or
 * ApiErrorException is thrown.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.roundups.json.RoundUpUpdatePreferenceResponse

@Throws(Throwable::class)
suspend fun <Resource : Any> resourceFromRoundUpResponse(
    block: suspend () -> ApiResponse<Resource?>
): Resource {
    val response = block.invoke()

    return if (response.status.isSuccessful()) {
        // A Unit result type needs no response body
        if (Unit::class.java == RoundUpUpdatePreferenceResponse::class.java) {
            Unit as Resource
        } else {
            checkNotNull(response.body)
        }
    } else {
        val json: ApiErrorJson.ErrorJson? = response.errorBody?.parseErrorJson()
        val status: HttpStatus = response.status

        // Here the error's displayMessage, not its message, is carried into ApiErrorException.
        throw when (json == null) {
            true -> ApiException(status.message)
            else -> ApiErrorException(status.message, json.displayMessage)
        }
    }
}
