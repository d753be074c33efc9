package app.sdk

import com.minolia.api.error.json.ApiErrorJson

/**
 * Runs [block] and returns the body of a successful response; a failed response is turned
 * into an [ApiErrorException], or an [ApiException] when no error body could be read.
 */
internal class ResourceFromResponseSuspend2(
    private val block: suspend () -> ApiResponse<Unit>
) : suspend () -> Unit {
    /**
     * Only a success status returns a value; every other status throws.
     */
    override suspend operator fun invoke() =
        block.invoke().run {
            when {
                status.isSuccessful -> {
                    // Bodiless responses resolve to Unit.
                    if (Unit.javaClass == Unit::class.java) {
                        Unit
                    } else {
                        // A success status without data throws instead of returning null.
                        body?.let { data -> data } ?: error("Required value was null.")
                    }
                }

                else -> {
                    val errorJson: ApiErrorJson.ErrorJson? = errorBody?.parseErrorJson()
                    if (errorJson != null) {
                        // The parsed display message is carried with the status message.
                        throw ApiErrorException(status.message, errorJson.message, status.code)
                    } else throw ApiException(status.message, code = status.code)
                }
            }
        }
}
