package app.sdk

import com.minolia.api.common.json.PaginatedResponse

/**
 * Turns a paginated ApiResponse<*> into its body. A null body on success fails checkNotNull. Any
 * unsuccessful status throws.
 */
class PaginatedResponseCoroutine(private val resourceSource: suspend () -> ApiResponse<PaginatedResponse<*>>) : suspend () -> PaginatedResponse<*> {
    override suspend fun invoke(): PaginatedResponse<*> {
        val it = resourceSource()
        if (it.status.isSuccessful) {
            // A Unit result type needs no body
            val value = Unit as Any
            if (value is PaginatedResponse<*>) {
                return value
            }
            return checkNotNull(it.body)
        } else {
            // Without a parseable error body, the caller gets a plain ApiException carrying just
            // the status code.
            val errorJson = it.errorBody?.let { it.parseErrorJson() }
            val status = it.status
            if (errorJson != null) throw ApiErrorException(status.code, errorJson.message) else throw ApiException(status.code)
        }
    }
}
