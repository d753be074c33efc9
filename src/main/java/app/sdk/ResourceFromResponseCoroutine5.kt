/*
 * Runs an API call and maps its response to a result or an exception. A successful status returns
 * Unit. A failure throws ApiErrorException when the error body parses, and ApiException otherwise.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

class ResourceFromResponseCoroutine5(private val block: suspend () -> ApiResponse<Any?>) {
  suspend operator fun invoke(): Any {
    val response = block()
    val status = response.status

    if (status.isSuccessful) {
      return if (Unit::class.java == Unit::class.java) {
        Unit
      } else {
        response.body ?: error("Required value was null.")
      }
    }

    val errorBody: ApiErrorJson.ErrorJson? = response.errorBody?.parseErrorJson()
    if (errorBody == null) {
      throw ApiException(status.message)
    }
    throw ApiErrorException(status.message, errorBody.message)
  }
}
