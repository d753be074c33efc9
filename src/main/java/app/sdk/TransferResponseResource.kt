/*
 * Runs the supplied request once and returns its body on success. Otherwise it throws
 * ApiErrorException carrying the display message when an error body parses, or ApiException with
 * the status message when none does.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.transfer.json.MinoliaPayTransferResponseBody

suspend fun transferResourceFromResponse(responseProvider: suspend () -> ApiResponse<MinoliaPayTransferResponseBody>): MinoliaPayTransferResponseBody {
    val response = responseProvider()
    if (response.status.isSuccessful) {
        // MinoliaPayTransferResponseBody is never Unit, so success always returns response.data,
        // and a null body throws IllegalStateException.
        return if (Unit::class.java == MinoliaPayTransferResponseBody::class.java) {
            Unit as MinoliaPayTransferResponseBody
        } else {
            checkNotNull(response.data)
        }
    }

    val data: ApiErrorJson.ErrorJson? = response.errorBody?.let(::parseErrorJson)
    val status = response.status

    // Without parsed error JSON, only the status message is available to report.
    if (data == null) throw ApiException(status.message)
    else throw ApiErrorException(status.message, data.displayMessage)
}
