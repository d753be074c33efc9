/*
 * Runs the request once and returns Unit on any successful status without reading the body.
 * Otherwise it throws ApiErrorException with the parsed error's message, or ApiException when no
 * error JSON is found.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

suspend fun unitResourceFromResponse(responseProvider: suspend () -> ApiResponse<Unit>): Unit {
    val response = responseProvider()
    if (response.status.isSuccessful) {
        return if (Unit::class.java == Unit::class.java) {
            Unit
        } else {
            checkNotNull(response.body)
        }
    }

    val data: ApiErrorJson.ErrorJson? = response.errorBody?.let { it.parseErrorJson() }
    val status = response.status

    if (data == null) throw ApiException(status.message)
    else throw ApiErrorException(status.message, data.message)
}
