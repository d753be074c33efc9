/*
 * Runs a Retrofit call and turns an unsuccessful response into an exception.
 */
package app.sdk

import retrofit2.Response

class ResourceFromResponseCall(
    val block: suspend () -> Response<Unit>,
) {
    suspend fun resolve(): Any {
        val response = block.invoke()
        if (!response.isSuccessful) {
            // An error body that parses yields ApiErrorException with the status code and its
            // message; otherwise ApiException carries only the code.
            val errorJson = response.errorBody()?.parseErrorJson()
            if (errorJson != null) {
                throw ApiErrorException(response.code(), errorJson.message)
            }
            throw ApiException(response.code())
        }

        val result =
            if (Unit.javaClass == Unit::class.java) {
                Unit
            } else {
                // Not reached for Unit; a null body here would throw IllegalStateException.
                checkNotNull(response.body())
            }
        return result
    }
}
