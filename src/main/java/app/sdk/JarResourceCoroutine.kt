/*
 * Runs a jar request and returns its body on success, otherwise throws with the status code and
 * any parsed error message.
 */
package app.sdk

import com.minolia.api.jars.json.JarResponse

suspend fun jarResource(request: suspend () -> ApiResponse<JarResponse>): JarResponse {
    val response = request()
    if (response.status.isSuccessful()) {
        // A successful response with a null body throws here.
        return checkNotNull(response.body)
    }
    val parsed = response.errorBody?.parseErrorJson()
    val status = response.status
    if (parsed == null) {
        throw ApiException(status.code)
    } else {
        throw ApiErrorException(status.code, parsed.message)
    }
}
