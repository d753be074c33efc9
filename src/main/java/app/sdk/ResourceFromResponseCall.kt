package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import retrofit2.Response

class ResourceFromResponseCall(
    val block: suspend () -> Response<Unit>,
) {
    suspend fun resolve(): Any {
        val response = block.invoke()
        // Failures throw ApiErrorException when the error body parses, otherwise ApiException
        // carrying only the HTTP code.
        if (!response.isSuccessful) {
            val errorJson = response.errorBody()?.parseErrorJson()
            if (errorJson != null) {
                throw ApiErrorException(response.code(), errorJson.message)
            }
            throw ApiException(response.code())
        }

        val result =
            if (Unit.javaClass == PaginatedResponse::class.java) {
                @Suppress("CAST_NEVER_SUCCEEDS")
                Unit as PaginatedResponse<*>
            } else {
                // A successful response must carry a body; checkNotNull throws
                // IllegalStateException otherwise.
                checkNotNull(response.body())
            }
        return result
    }
}
