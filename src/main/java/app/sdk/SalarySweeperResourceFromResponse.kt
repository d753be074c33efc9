package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse

class SalarySweeperResourceFromResponse(
    private val block: suspend () -> ApiResponse<SalarySweeperPreferencesResponse>
) {
    suspend operator fun invoke(): SalarySweeperPreferencesResponse = block().run {
        if (status.isSuccessful) {
            // Only a Unit result would be returned without reading the body
            val unit: Any = Unit
            // Unit's class never equals the response class, so a success returns the body or
            // throws when it is null.
            if (unit.javaClass == SalarySweeperPreferencesResponse::class.java) {
                unit as SalarySweeperPreferencesResponse
            } else {
                body ?: throw IllegalStateException("Required value was null.")
            }
        } else {
            // An error body that parses gives an ApiException with the server message; otherwise
            // only the status message is thrown.
            val errorJson = error?.parseErrorJson()
                ?: throw HttpStatusException(status.message)
            throw ApiException(status.message, errorJson.message)
        }
    }
}
