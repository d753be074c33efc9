package app.sdk

import com.minolia.api.error.json.ApiErrorJson

@Suppress("UNCHECKED_CAST")
inline fun <reified T> resourceFromResponse(
    noinline block: suspend () -> ApiResponse<T>,
): suspend () -> T = {
    val response = block.invoke()

    if (response.status.isSuccessful) {
        // Calls typed as Unit carry no body, so the body is not required for them
        if (T::class.java == Unit::class.java) Unit as T else checkNotNull(response.body)
    } else {
        // An error body that fails to parse gives a status-only exception. Otherwise the error
        // message is kept.
        val error: ApiErrorJson.ErrorJson? = response.errorBody?.parse()
        if (error == null) {
            throw HttpStatusException(response.status.code)
        }
        throw ApiException(response.status.code, error.message)
    }
}
