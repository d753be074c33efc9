package app.sdk

/** A failed API call whose error body carried a message for the user. */
class ApiErrorException(
    message: String?,
    val displayMessage: String?,
    val code: Int? = null,
) : Exception(message) {
    constructor(code: Int, displayMessage: String?) : this(null, displayMessage, code)
}
