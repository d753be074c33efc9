/*
 * Runs a suspending request and returns normally on success. Otherwise it throws, using the parsed
 * error's display message when the error body parses and the status message alone when it does
 * not.
 */
package app.sdk

class ResourceResponseHandler(
    private val block: suspend () -> ApiResponse
) {
    suspend operator fun invoke() {
        val response = block()
        if (response.status.isSuccess) return
        throw when (val errorJson = response.error?.parseErrorJson()) {
            null -> ApiException(response.status.message)
            else -> ApiErrorException(
                defaultMessage = response.status.message,
                errorJson.displayMessage
            )
        }
    }
}
