/*
 * Runs an API call and, on success, returns Unit without reading the body. On failure it throws
 * ApiErrorException with the parsed error's message, or ApiException with only the status code
 * when no error JSON is available.
 */
package app.sdk

class ResponseResourceUnit(private val block: suspend () -> ApiResponse<Any>) {

    suspend operator fun invoke() : Any {
        val apiResponse = block.invoke()

        if (apiResponse.status.isSuccessful) {
            // A Unit result needs no body
            return if (Unit::class == Unit::class) Unit
            else apiResponse.body ?: error("Required value was null.")
        } else {
            // Handle error response
            val errorJson = apiResponse.errorBody?.parseErrorJson()
            if (errorJson == null) {
                val status = apiResponse.status
                throw ApiException(status.code)

            } else {
                throw ApiErrorException(apiResponse.status.code, errorJson.message)
            }
        }
    }

}
