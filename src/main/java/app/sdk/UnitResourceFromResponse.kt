/*
 * Runs an upstream call and returns Unit when T is Unit, else the non-null body cast to T;
 * failures throw ApiErrorException with the parsed error message, or ApiException.
 */
package app.sdk

suspend inline fun <reified T : Any> UnitResourceFromResponse(noinline upstream: suspend () -> ApiResponse<*>): T {
    return upstream().run {
        when {
            status.isSuccessful -> {
                when (Unit::class.java) {
                    T::class.java -> Unit
                    else -> checkNotNull(body)
                }
            }
            else -> {
                throw (errorBody?.parseErrorJson()?.let { ApiErrorException(status.message, it.message) }
                    ?: ApiException(status.message))
            }
        }
    } as T
}
