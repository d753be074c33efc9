/*
 * Runs an API call and turns it into a Resource. A success yields the body, or Unit for Unit-typed
 * calls. A failure throws inside resourceOf with the HTTP code, plus the parsed display message
 * when there is one.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

internal suspend inline fun <reified T> resourceFromResponse(noinline block: suspend () -> ApiResponse<T>): Resource<T> =
    resourceOf {
        val response = block()

        if (response.raw.isSuccess) {
            // Reified T allows this runtime check: Unit calls carry no body, so they skip the
            // checkNotNull below.
            if (T::class == Unit::class) {
                Unit as T
            } else {
                checkNotNull(response.body)
            }
        } else {
            // An error body that is absent or unparsable yields null, giving the plain HTTP
            // exception.
            val errorJson: ApiErrorJson.ErrorJson? = response.errorBody?.let(::parseErrorJson)
            if (errorJson == null) {
                throw ApiHttpException(response.raw.code)
            }
            throw ApiErrorException(response.raw.code, errorJson.displayMessage)
        }
    }
