/*
 * Runs a supplied request and turns its ApiResponse into a salary sweeper preferences response. On
 * success it returns the body. On failure it throws ApiErrorException with the parsed error's
 * displayMessage, or ApiException with only the status code when no error body parses.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse

class SalarySweeperPreferencesCoroutine(private val resourceSource: suspend () -> ApiResponse<SalarySweeperPreferencesResponse>) : suspend () -> SalarySweeperPreferencesResponse {
    override suspend fun invoke(): SalarySweeperPreferencesResponse {
        val it = resourceSource()
        if (it.status.isSuccessful) {
            // A Unit result type needs no body
            val value = Unit as Any
            if (value is SalarySweeperPreferencesResponse) {
                return value
            }
            // A successful response with a null body makes checkNotNull throw
            // IllegalStateException.
            return checkNotNull(it.body)
        } else {
            val errorJson = it.errorBody?.let(::parseErrorJson)
            val status = it.status
            if (errorJson != null) throw ApiErrorException(status.code, errorJson.displayMessage) else throw ApiException(status.code)
        }
    }
}
