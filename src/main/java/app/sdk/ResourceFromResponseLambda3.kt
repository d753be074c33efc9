/*
 * Runs a call that returns a response and unwraps it. A success yields the body, and a failure
 * throws with the status code, plus the server message when the error body parses.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

internal class ResourceFromResponseLambda3(
    private val block: suspend () -> ApiResponse<*>
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        val response = block()
        val resp = response.status
        val body = response.body
        val errorBody = response.errorBody

        return if (resp.isSuccessful) {
            // Paginated bodies pass through unchecked, and any other body must be non-null, else
            // checkNotNull throws IllegalStateException.
            if (body is PaginatedResponse<*>) body else checkNotNull(body)
        } else {
            val errorJson = errorBody?.let { (it).parseErrorJson() }
            if (errorJson == null) throw ApiException(resp.code)
            else throw ApiErrorException(resp.code, errorJson.message)
        }
    }

}
