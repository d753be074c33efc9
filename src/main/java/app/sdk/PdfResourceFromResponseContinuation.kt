/*
 * Runs a Retrofit call for a PDF download URL and returns its body when the HTTP response is
 * successful. Otherwise it throws: ApiErrorException with the HTTP message and the API error text
 * if the error body parses, or ApiException with just the HTTP message.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.pdf.json.PdfDownloadUrlResponse
import retrofit2.Response

suspend fun pdfResourceFromResponse(block: suspend () -> Response<PdfDownloadUrlResponse>): PdfDownloadUrlResponse {
    val response = block()
    if (response.raw().isSuccessful) {
        // A successful response with no body fails with IllegalStateException.
        return response.body()
            ?: error("Required value was null.")
    }

    val json: ApiErrorJson.ErrorJson? = response.errorBody()?.parseErrorJson()
    val exception = if (json != null) {
        ApiErrorException(response.raw().message, json.message)
    } else {
        ApiException(response.raw().message)
    }
    throw exception
}
