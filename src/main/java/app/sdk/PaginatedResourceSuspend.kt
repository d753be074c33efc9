/*
 * Calls an API block once and returns its body on success, or throws an exception built from the
 * status and any parsed error body.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

@Throws(Throwable::class)
suspend fun <Resource : Any> resourceFromPaginatedResponse(
    block: suspend () -> ApiResponse<Resource>
): Resource {
    val response = block.invoke()

    return if (response.status.isSuccessful) {
        // A Unit result type needs no response body
        if (Unit::class.java == PaginatedResponse::class.java) {
            Unit as Resource
        } else {
            // An empty body on success throws IllegalStateException.
            checkNotNull(response.body)
        }
    } else {
        val json: ApiErrorJson.ErrorJson? = response.errorBody?.parseErrorJson()
        val status: ApiResponse.Status = response.status

        // Without parsable error JSON, only the status message is kept.
        throw when (json == null) {
            true -> ApiException(status.message)
            else -> ApiErrorException(status.message, json.message)
        }
    }
}
