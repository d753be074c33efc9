package app.sdk

import app.sdk.s59

class ResourceFromResponse10(
    val block: suspend () -> s59<*>,
) {
    suspend operator fun invoke(): Any {
        val result = block()
        return if (result.a.p()) {
            // A Unit result needs no response body
            var value: Any = Unit
            if (value.javaClass != Unit::class.java) {
                value = checkNotNull(result.b)
            }
            value
        } else {
            // A missing or unparsed error body gives ApiException, and a parsed one adds its
            // display message.
            val errorJson = result.c?.let { parseErrorJson(it) }
            val resource = result.a
            if (errorJson == null) {
                throw ApiException(resource.d)
            } else {
                throw ApiErrorException(resource.d, errorJson.displayMessage)
            }
        }
    }
}
