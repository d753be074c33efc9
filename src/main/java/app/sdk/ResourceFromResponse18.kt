/*
 * Runs the fetcher and returns the body of a successful response. Otherwise it throws
 * ApiErrorException when the error body parses to JSON, or ApiException carrying only the status
 * code.
 */
package app.sdk

import com.minolia.api.bills.json.BillGroupResponse

class ResourceFromResponse18(private val fetcher: suspend () -> ApiResponse<BillGroupResponse>) {
    suspend fun resourceFromResponse(): BillGroupResponse {
        val response = fetcher()
        return if (response.status.isSuccessful()) {
            // A Unit-typed result carries no body
            if ((Unit.javaClass as Class<*>) == BillGroupResponse::class.java) {
                Unit as BillGroupResponse
            } else {
                // A successful response with a null body throws IllegalStateException.
                response.body ?: throw IllegalStateException("Required value was null.")
            }
        } else {
            val errorBody = response.errorBody
            // A null error body gives null here, which leads to the plain ApiException.
            val errorJson = errorBody?.parseErrorJson()
            val status = response.status
            throw if (errorJson != null) {
                ApiErrorException(status.code, errorJson.message)
            } else {
                ApiException(status.code)
            }
        }
    }
}
