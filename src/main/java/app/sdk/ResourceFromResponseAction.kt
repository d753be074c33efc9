/*
 * Runs a suspend fetcher and unwraps the ApiResponse it returns. A successful status yields the
 * data, and any other status throws an exception built from the response's error.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

private class ResourceFromResponseAction(val resultFetcher: suspend () -> ApiResponse<Any?>) {
    suspend operator fun invoke(): Any? {
        val response = resultFetcher()
        // The success check uses only the status. A body with error details is ignored when the
        // status is successful.
        return if (response.status.isSuccessful) {
            response.asSuccessfulData()
        } else {
            throw convertErrorDataResponseToError(response)
        }
    }
}

/**
 * Resolves through checkNotNull on the response data, so null data throws IllegalStateException.
 */
private fun <R> ApiResponse<R>.asSuccessfulData(): Any {
    val data: Any = Unit
    return when (data.javaClass) {
        List::class.java -> data as List<*>
        else -> checkNotNull(this.data)
    }
}

private fun convertErrorDataResponseToError(response: ApiResponse<*>): Throwable {
    // When the error body parses as ErrorJson, its displayMessage is added to the exception.
    // Otherwise the exception carries only the status message.
    val errorData: ApiErrorJson.ErrorJson? = response.error?.asErrorDataOrNull()
    val status = response.status
    return if (errorData != null) {
        ApiErrorException(status.message, errorData.displayMessage)
    } else {
        ApiException(status.message)
    }
}
