/*
 * Runs the request block and returns its non-null body when the status is successful. A successful
 * response with a null body throws IllegalStateException. A failed response never returns
 * normally: it throws ApiErrorException when the error body parses, and ApiException otherwise.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson

suspend fun resourceFromResponseCoroutine2(
    block: suspend () -> ApiResponse<Any>
): Any {
    val response = block()
    val status = response.status

    if (status.isSuccessful) {
        val unitValue = Unit
        val valueClass: Class<*> = unitValue.javaClass
        // A Unit result is only handed back when a List is expected
        return if (valueClass == List::class.java) {
            unitValue as List<*>
        } else {
            val rawBody = response.body
            when (rawBody) {
                null -> throw IllegalStateException("Required value was null.")
                else -> rawBody
            }
        }
    }

    val error = response.errorBody
    // A missing error body and an error body that fails to parse both end in ApiException, which
    // carries only the status message.
    val errorJson: ApiErrorJson.ErrorJson? = if (error == null) null else error.parseErrorJson()
    return if (errorJson == null) {
        throw ApiException(status.message)
    } else {
        throw ApiErrorException(status.message, errorJson.message)
    }
}
