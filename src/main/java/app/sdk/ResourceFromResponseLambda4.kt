/*
 * Runs one suspending API call and turns its ApiResponse into either the response body or a thrown
 * exception.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

internal class ResourceFromResponseLambda4(
    private val block: suspend () -> ApiResponse<*>
) {
    suspend fun invoke(): Any {
        val response = block()
        if (response.status.isSuccessful) {
            return if (Unit.javaClass == PaginatedResponse::class.java) {
                Unit as PaginatedResponse<*>
            } else {
                // A successful status with a null body throws IllegalStateException instead of
                // returning null.
                response.body ?: throw IllegalStateException("Required value was null.")
            }
        }
        // With no error body, or one that parses to null, only the status code is reported.
        val errorJson: ApiErrorJson.ErrorJson? = response.errorBody?.let { it.parseErrorJson() }
        val status = response.status
        if (errorJson == null) {
            throw ApiException(status.code)
        }
        throw ApiErrorException(status.code, errorJson.message)
    }
}
