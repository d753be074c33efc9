package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson.ErrorJson
import retrofit2.Response

internal suspend fun resourceFromResponse(block: suspend () -> Response<Unit>): Any {
    val response = block()
    if (response.isSuccessful) {
        // A paginated result type is passed through instead of the body
        return if ((Unit.javaClass as Class<*>) == PaginatedResponse::class.java) {
            Unit as PaginatedResponse<*>
        } else {
            // A successful response with a null body throws IllegalStateException.
            checkNotNull(response.body())
        }
    }
    val errorJson: ErrorJson? =
        response.errorBody()?.parseErrorJson()

    // With no parsable error body, only the HTTP status code is reported.
    if (errorJson == null) {
        throw ApiException(response.code())
    }
    throw ApiErrorException(
        response.code(),
        errorJson.displayMessage
    )
}
