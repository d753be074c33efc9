/*
 * Runs a suspending API call and unwraps its result. A successful status returns the body. A
 * failed status throws an ApiErrorException that carries the parsed error's display message, or a
 * plain ApiException when no error body can be parsed.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.userinstitutions.json.BasiqSyncJobResponse

internal class ResourceFromResponseLambda(val call: suspend () -> ApiResponse<BasiqSyncJobResponse>) {
 suspend operator fun invoke(): BasiqSyncJobResponse {
  call.invoke().let {
   if (it.status.isSuccess) {
    // A Unit result type has no body to read
    val resultClass: Class<*> = BasiqSyncJobResponse::class.java
    if (Unit.javaClass == resultClass) {
     @Suppress("CAST_NEVER_SUCCEEDS")
     return Unit as BasiqSyncJobResponse
    }
    // A successful response without a body fails here with an IllegalStateException.
    return it.body ?: error("Required value was null.")
   } else {
    val error: ApiErrorJson.ErrorJson? = it.errorBody?.parseErrorJson()
    val status = it.status
    if (error != null) {
     throw ApiErrorException(status.message, error.displayMessage)
    } else {
     throw ApiException(status.message)
    }
   }
  }
 }
}
