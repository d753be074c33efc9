/*
 * Runs an API call and turns its response into the body on success, or into a thrown exception on
 * failure.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.pnpl.json.OnederfulUserConfigBody

class ResourceFromResponseJob3(private val block: suspend () -> ApiResponse<*>) {
    suspend fun execute(): Any? =
        block().let {
            val response = it.status
            val isSuccessful = response.isSuccessful

            if (isSuccessful) {
                // Unit stands in for the body only when it is the expected body type
                if ((Unit.javaClass as Class<*>) == OnederfulUserConfigBody::class.java) {
                    Unit as OnederfulUserConfigBody
                } else {
                    // A successful response without a body throws IllegalStateException from
                    // checkNotNull instead of returning null.
                    checkNotNull(it.body)
                }
            } else {
                val parsedError: ApiErrorJson.ErrorJson? = it.errorBody?.let { errorContent ->
                    errorContent.parseErrorJson()
                }

                // An error body that is absent or parses to null gives ApiException with only the
                // status code; otherwise ApiErrorException also carries the server's message.
                throw if (parsedError == null) {
                    ApiException(response.code)
                } else {
                    ApiErrorException(
                        response.code,
                        parsedError.message
                    )
                }
            }
        }
}
