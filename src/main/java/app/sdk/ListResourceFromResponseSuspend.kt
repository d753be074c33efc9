/*
 * Runs a request block and returns its list body, turning a failed HTTP response into an
 * exception.
 */
package app.sdk
import retrofit2.Response

suspend fun <T : Any> ListResourceFromResponseSuspend(block: suspend () -> Response<List<T>>): List<T> {
    val responseBody = block()
    if (responseBody.isSuccessful) {
        // A Unit result carries no body
        return if (Unit::class.java == List::class.java) {
            Unit as List<T>
        } else {
            // A successful response without a body throws IllegalStateException.
            responseBody.body() ?: throw IllegalStateException("Required value was null.")
        }
    } else {
        val errorBody = responseBody.errorBody()
        val errorJson = if (errorBody != null) errorBody.parseErrorJson() else null
        // A parsed error body supplies the message for ApiErrorException; otherwise ApiException
        // reports only the status code.
        if (errorJson != null) {
            throw ApiErrorException(responseBody.code(), errorJson.message)
        } else {
            throw ApiException(responseBody.code())
        }
    }
}
