package app.sdk

class ResourceFromResponse2(
    private val block: suspend () -> ApiResponse<Unit>
) : suspend () -> Any {
    override suspend fun invoke(): Any = block().run {
        if (status.isSuccessful) {
            // A Unit result is returned without reading the body
            val unit: Any = Unit
            if (unit.javaClass == Unit::class.java) {
                unit
            } else {
                body ?: throw IllegalStateException("Required value was null.")
            }
        } else {
            // An error body that parses gives an ApiErrorException with the server message; otherwise
            // an ApiException with the status.
            val errorJson = errorBody?.parseErrorJson()
                ?: throw ApiException(status.message, code = status.code)
            throw ApiErrorException(status.message, errorJson.message, status.code)
        }
    }
}
