package app.sdk

import com.minolia.api.autopilot.json.SalarySweeperPreferencesResponse

class SalarySweeperResourceFromResponse(
    private val block: suspend () -> ApiResponse<SalarySweeperPreferencesResponse>
) : suspend () -> SalarySweeperPreferencesResponse {
    override suspend fun invoke(): SalarySweeperPreferencesResponse = block().run {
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
            // An error body that parses gives an ApiErrorException with the server message; otherwise
            // an ApiException with the status.
            val errorJson = errorBody?.parseErrorJson()
                ?: throw ApiException(status.message, code = status.code)
            throw ApiErrorException(status.message, errorJson.message, status.code)
        }
    }
}
