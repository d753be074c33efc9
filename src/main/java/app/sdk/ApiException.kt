package app.sdk

/** A failed API call without a usable error body: the HTTP code or the status message. */
open class ApiException(
    message: String? = null,
    cause: Throwable? = null,
    val code: Int? = null,
) : Exception(message, cause) {
    constructor(code: Int) : this(null, null, code)
}
