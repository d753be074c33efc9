package app.sdk

/** Terms this version of the app can't accept. */
class IncompatibleTermsError(message: String, cause: Throwable?) : Exception(message, cause)
