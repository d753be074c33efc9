/*
 * Runs an API call and returns its data on a success status, and throws otherwise.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.userinstitutions.json.BasiqSyncJobResponse

internal suspend inline fun <reified T> resourceFromResponse(resourceBlock: suspend () -> ApiResponse<T>): T {
    val resource = resourceBlock()
    if (resource.status.isSuccess) {
        // A Unit result returns Unit without reading data. Any other type needs non-null data, or
        // checkNotNull throws.
        if (T::class.java == Unit::class.java) {
            @Suppress("UNCHECKED_CAST")
            return Unit as T
        }
        return checkNotNull(resource.data)
    } else {
        val errorJson = resource.errorBody?.parseErrorJson()
        // A parseable error body gives ApiErrorException with its display message. Otherwise a
        // plain ApiException is thrown.
        throw errorJson?.let {
            ApiErrorException(
                message = resource.status.message,
                payload = errorJson.displayMessage
            )
        } ?: ApiException(resource.status.message)
    }
}
