/*
 * Runs an API call and returns its body on success, or throws an exception that carries the status
 * code on failure.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.user.json.UserInfoResponse

internal suspend fun responseResourceCoroutine(
        block: suspend () -> ApiResponse<*>): Any {
        val response = block()
        return if (response.status.isSuccessful) {
          if (Unit.javaClass == UserInfoResponse::class.java) Unit as UserInfoResponse else checkNotNull(response.body)
        } else {
          val status = response.status
          val errorBody = response.errorBody
          // When the error body is missing or yields no error JSON, an ApiException with only the
          // status code is thrown; otherwise ApiErrorException also carries the server message.
          val errorJson: ApiErrorJson.ErrorJson? = errorBody?.parseErrorJson()
          throw if (errorJson == null) ApiException(code = status.code) else ApiErrorException(code = status.code, displayMessage = errorJson.message)
        }
      }
