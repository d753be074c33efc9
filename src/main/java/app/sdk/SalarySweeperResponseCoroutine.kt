/*
 * Calls the supplied request and unwraps the salary sweeper preferences from its ApiResponse. A
 * successful status yields the body. Any other status throws ApiErrorException carrying
 * displayMessage when the error body parses, otherwise ApiException holding only the status code.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse

class SalarySweeperResponseCoroutine(private val resourceSource: suspend () -> ApiResponse<SalarySweeperPreferencesResponse>) : suspend () -> SalarySweeperPreferencesResponse {
    override suspend fun invoke(): SalarySweeperPreferencesResponse {
        val it = resourceSource()
        if (it.status.isSuccessful) {
            // A Unit result type needs no body
            val value = Unit as Any
            if (value is SalarySweeperPreferencesResponse) {
                return value
            }
            // If the body is null despite a successful status, checkNotNull throws
            // IllegalStateException.
            return checkNotNull(it.body)
        } else {
            val errorJson = it.errorBody?.let(::parseErrorJson)
            val status = it.status
            if (errorJson != null) throw ApiErrorException(status.code, errorJson.displayMessage) else throw ApiException(status.code)
        }
    }
}
