/*
 * Runs an API call and returns its body on success, or Unit for Unit results. On failure it throws
 * ApiErrorException with the parsed display message, or otherwise ApiException.
 */
package app.sdk

suspend inline fun <reified I : Any> resourceFromResponse(block: suspend () -> ApiResponse<I>): I {
    val response = block()
    if (response.status.isSuccess) {
        // A Unit result needs no body; anything else must have one
        return if (Unit.javaClass == I::class.java) {
            Unit as I
        } else {
            // A non-Unit success with a null body throws IllegalStateException.
            checkNotNull(response.body)
        }
    } else {
        val errorJson = response.error?.let(::parseErrorJson)
        val status = response.status
        if (errorJson != null) {
            throw ApiErrorException(status.message, errorJson.displayMessage)
        } else {
            throw ApiException(status.message)
        }
    }
}
