package app.sdk

class ResourceFromResponse2(
    private val block: suspend () -> ApiResponse<Unit>
) {
    suspend operator fun invoke(): Any = block().run {
        if (status.isSuccessful) {
            // A Unit result is returned without reading the body
            val unit: Any = Unit
            if (unit.javaClass == Unit::class.java) {
                unit
            } else {
                body ?: throw IllegalStateException("Required value was null.")
            }
        } else {
            // An error body that parses gives an ApiException with the server message; otherwise
            // only the status message is thrown.
            val errorJson = error?.parseErrorJson()
                ?: throw HttpStatusException(status.message)
            throw ApiException(status.message, errorJson.message)
        }
    }
}
