package app.sdk

import com.minolia.api.error.json.ApiErrorJson.ErrorJson
import retrofit2.Response

internal suspend fun resourceFromResponse(block: suspend () -> Response<Unit>): Any {
    val response = block()
    if (response.isSuccessful) {
        // A Unit result needs no body, so a 204 with none resolves to Unit.
        return if ((Unit.javaClass as Class<*>) == Unit::class.java) {
            Unit
        } else {
            // Not reached for Unit; a null body here would throw IllegalStateException.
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
