/*
 * Calls the supplier once and returns the response body for a successful status, or throws for a
 * failed one. The exception includes the parsed error's display message only when the error body
 * parses.
 */
package app.sdk

import com.minolia.api.userinstitutions.json.UserInstitutionsResponse

@Suppress("UNCHECKED_CAST")
internal class UserInstitutionsResourceLambda(
    private val resourceSupplier: suspend () -> ApiResponse<UserInstitutionsResponse>
) : suspend () -> UserInstitutionsResponse {
    override suspend fun invoke(): UserInstitutionsResponse {
        val apiResource = resourceSupplier()
        return if (apiResource.status.isSuccessful) {
            // The class check never matches Unit, so the non-null body is returned, or
            // IllegalStateException is thrown when a successful response has none.
            when (Unit::class.java) {
                UserInstitutionsResponse::class.java -> Unit as UserInstitutionsResponse
                else -> checkNotNull(apiResource.body)
            }
        } else {
            val errorJson = apiResource.error?.let(::parseErrorJson)
            val httpStatus = apiResource.status
            // Without a parsed error body, ApiException carries just the status message; otherwise
            // ApiErrorException also carries the display message.
            if (errorJson == null) {
                throw ApiException(httpStatus.message)
            }
            throw ApiErrorException(httpStatus.message, errorJson.displayMessage)
        }
    }
}
