package app.sdk

suspend inline fun <reified T : Any> UnitResourceFromResponse(noinline upstream: suspend () -> ApiResponse<*>): T {
    return upstream().run {
        when {
            status.isSuccess -> {
                // Unit callers skip the body, so empty success responses don't fail; other types
                // require a body.
                when (Unit::class.java) {
                    T::class.java -> Unit
                    else -> checkNotNull(body)
                }
            }
            else -> {
                throw (error?.parseErrorJson()?.let { ApiErrorException(status.message, it.displayMessage) }
                    ?: ApiException(status.message))
            }
        }
    } as T
}
