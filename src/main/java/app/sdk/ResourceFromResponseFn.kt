/*
 * Turns an API call into a deferred suspend function. On success it returns the response body, and
 * checkNotNull throws if the body is null. On failure it throws ApiErrorException when error JSON
 * parses, otherwise ApiException.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

@Suppress("CAST_NEVER_SUCCEEDS")
fun resourceFromResponse(block: suspend () -> ApiResponse<*>): suspend () -> Any = {
  val response = block()
  if (response.isSuccessful) {
    val unit = Unit
    if (unit.javaClass == PaginatedResponse::class.java) unit as PaginatedResponse<*>
    else checkNotNull(response.body())
  }
  else {
    // Parse the API Error JSON.
    val errorJson = response.errorBody()?.parseErrorJson()
    // This is null when there is no error body or parseErrorJson gives null, so only the response
    // message is reported.
    if (errorJson == null) throw ApiException(response.message())
    throw ApiErrorException(response.message(), errorJson.displayMessage)
  }
}
