package app.sdk

import retrofit2.Response

class ResourceFromResponse10(
    val block: suspend () -> Response<*>,
) {
    suspend operator fun invoke(): Any {
        val result = block()
        return if (result.isSuccessful) {
            // A Unit result needs no response body
            var value: Any = Unit
            if (value.javaClass != Unit::class.java) {
                value = checkNotNull(result.body())
            }
            value
        } else {
            // A missing or unparsed error body gives ApiException, and a parsed one adds its
            // display message.
            val errorJson = result.errorBody()?.let { parseErrorJson(it) }
            val resource = result.raw()
            if (errorJson == null) {
                throw ApiException(resource.code)
            } else {
                throw ApiErrorException(resource.code, errorJson.displayMessage)
            }
        }
    }
}
