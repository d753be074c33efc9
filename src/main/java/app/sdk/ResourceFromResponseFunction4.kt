/*
 * Runs a Retrofit call inside resource. It returns the body on success and throws on an error
 * status.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import retrofit2.Response

internal suspend inline fun <reified T : Any> resourceFromResponse(noinline source: suspend () -> Response<T>) : Resource<T> = resource {
    val response = source()
    if (response.isSuccessful) {
        // Successful List responses without a body yield an empty list.
        if (T::class.java == List::class.java) {
            response.body() ?: emptyList<Any>() as T
        } else {
            // For any non-List type, a successful response with no body fails here with
            // IllegalStateException.
            checkNotNull(response.body())
        }
    } else {
        val errorJson: ApiErrorJson.ErrorJson? = response.errorBody()?.let { parseErrorJson(it) }
        // If there is no error body or it isn't parsed, the exception carries only the status. For
        // example, a 503 throws HttpStatusException(503).
        if (errorJson == null) {
            throw HttpStatusException(response.code())
        }
        throw ApiException(response.code(), errorJson.displayValue)
    }
}
