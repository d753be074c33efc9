/*
 * Wraps an API request in a suspend function that returns its data on success and throws on
 * failure.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponseWithAggregationResult

inline fun <reified T : Any> resourceFromResponse(noinline apiRequest: ApiRequest<T>): suspend () -> T = {
  val response = apiRequest()
  if (response.status.isSuccess) {
    // Null data is cast for this type only.
    if (T::class == PaginatedResponseWithAggregationResult::class) {
      response.data as T
    } else {
      response.data ?: error("Required value was null.")
    }
  } else {
    val errorJson = response.errorBody?.let { body -> parseErrorJson(body) }
    val message = response.status.statusMessage
    // An unreadable error body raises HttpError.
    if (errorJson == null) {
      throw HttpError(message)
    }
    throw ApiError(message, errorJson.displayMessage)
  }
}
