/*
 * Calls the supplied suspend request and returns the body as SalarySweeperPreferencesResponse if
 * the status reports success; on failure it throws an exception built from the status and error
 * data.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse

internal suspend fun salarySweeperPreferencesResourceFromResponse(block: suspend () -> ApiResponse<*>): SalarySweeperPreferencesResponse {
    val response = block()
    if (response.status.isSuccess) {
        // A null body on a successful status makes error() throw IllegalStateException instead of
        // returning null.
        @Suppress("UNCHECKED_CAST")
return if (Unit::class.java == SalarySweeperPreferencesResponse::class.java) Unit as SalarySweeperPreferencesResponse else (response.body ?: error("Required value was null.")) as SalarySweeperPreferencesResponse
    } else {
        val error = response.error?.parseErrorJson()
        val status = response.status

        // With a parsed error, its displayMessage goes into ApiErrorException; otherwise
        // ApiException holds just the status message.
        throw if (error == null) {
            ApiException(status.message)
        } else {
            ApiErrorException(status.message, error.displayMessage)
        }
    }
}
