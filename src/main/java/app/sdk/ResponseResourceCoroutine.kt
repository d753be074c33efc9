package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.user.json.UserInfoResponse

internal suspend fun responseResourceCoroutine(
        block: suspend () -> ApiResponse<*>): Any {
        val response = block()
        return if (response.statusCodeInfo.isSuccessful) {
          if (Unit.javaClass == UserInfoResponse::class.java) Unit as UserInfoResponse else checkNotNull(response.body)
        } else {
          // Relies on the component order status, unused middle value, error body.
          val (status, _, errorBody) = response
          val errorJson: ApiErrorJson.ErrorJson? = errorBody?.parseErrorJson()
          // A parseable error body yields ApiErrorException with a display message; otherwise only
          // the status code is kept.
          throw if (errorJson == null) ApiException(statusCode = status.code) else ApiErrorException(statusCode = status.code, displayMessage = errorJson.displayMessage)
        }
      }
