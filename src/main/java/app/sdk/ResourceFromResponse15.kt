/*
 * Runs an API call and unwraps it: a successful status returns non-null data, and otherwise an
 * exception carries the status code plus any parsed error message.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.userreports.json.GetInsightsReportsResponseBody

suspend fun resourceFromResponse15(
    call: suspend () -> ApiResponse<*>
): Any {

    val response = call()

    if (response.status.isSuccess) {
        return Unit.let {
            if (it.javaClass == GetInsightsReportsResponseBody::class.java) {
                it as GetInsightsReportsResponseBody
            } else {
                checkNotNull(response.data)
            }
        }
    }

    val apiError: ApiErrorJson.ErrorJson? = response.errorBody
        ?.parseErrorJson()

    // When there is no error body or no error JSON, only a code-only ApiException is thrown.
    if (apiError == null) {
        throw ApiException(response.status.code)
    }
    throw ApiErrorException(response.status.code, apiError.displayMessage)
}
