/*
 * Runs an upstream call and returns its body as a typed paginated response, or throws an exception
 * built from the status message and any parsed error body.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

suspend inline fun <reified T : Any> PaginatedResourceFromResponse(noinline upstream: suspend () -> ApiResponse<*>) : PaginatedResponse<T> =
    upstream().run {
        when {
            status.isSuccessful -> if (Unit::class.java == PaginatedResponse::class.java) Unit as PaginatedResponse<T> else checkNotNull(body) as PaginatedResponse<T>

            else -> {
                val errorJson: ApiErrorJson.ErrorJson? = errorBody?.parseErrorJson()
                // Without a parseable error body, only the status message is carried.
                if (errorJson == null) {
                    throw ApiException(status.message)
                }
                throw ApiErrorException(status.message, errorJson.message)
            }
        }
    }
