/*
 * Adapts a call returning ApiResponse into a suspend function yielding the preferences body,
 * turning unsuccessful statuses into exceptions.
 */
package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse

class SalaryPreferencesFetch(
    private val block: suspend () -> ApiResponse<com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse>,
) : suspend () -> com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse {
    override suspend fun invoke(): com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse {
        val response = block()
        return if (response.status.isSuccessful) {
            // Unit-typed responses have no body to read
            if (Unit.javaClass == SalarySweeperPreferencesResponse::class.java) {
                Unit as SalarySweeperPreferencesResponse
            } else {
                // Throws IllegalStateException if a successful response carries no body.
                checkNotNull(response.body)
            }
        } else {
            // A parsed error body yields ApiErrorException with its message; otherwise
            // ApiException carries only the status message.
            val error = response.errorBody?.parseErrorJson()
            if (error != null) throw ApiErrorException(response.status.message, error.message)
            else throw ApiException(response.status.message)
        }
    }
}
