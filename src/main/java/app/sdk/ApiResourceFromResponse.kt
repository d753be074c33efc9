/*
 * Runs the supplied suspending request and unwraps its response: a successful status returns the
 * body, and a failed one throws an exception carrying the status message and, when the error body
 * parses, its message too.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse

class ApiResourceFromResponse<T>(private val block: suspend () -> ApiResponse<T>) {
    suspend fun invoke(): Any {
        val s: ApiResponse<T> = block()
        if (s.status.isSuccessful) {
            val unit = Unit
            val tClass: Any = if (unit::class.java == PaginatedResponse::class.java) {
                unit as PaginatedResponse<*>
            } else {
                // A successful response with a null body throws IllegalStateException here instead
                // of returning.
                checkNotNull(s.body)
            }
            return tClass
        }
        val errorBody = s.errorBody
        val json = if (errorBody != null) errorBody.parseErrorJson() else null
        val status = s.status
        if (json == null) {
            throw ApiException(status.message)
        }
        throw ApiErrorException(status.message, json.message)
    }
}
