package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.error.json.ApiErrorJson

/**
 * Runs [block] and returns the body of a successful response, or throws the matching API error.
 */
public class ResourceFromResponse11(
    private val block: suspend () -> ApiResponse<*>,
) {
    public suspend operator fun invoke(): Any {
        val apiResponse = block()
        if (apiResponse.status.isSuccessful) {
            // The result type here is Unit, so the paginated branch never applies.
            val resultType: Class<*> = Unit.javaClass
            return if (resultType == PaginatedResponse::class.java) {
                Unit as PaginatedResponse<*>
            } else {
                // A successful response with a null body throws IllegalStateException instead of
                // returning null.
                checkNotNull(apiResponse.body)
            }
        }
        val errorBody = apiResponse.errorBody
        val error: ApiErrorJson.ErrorJson? = if (errorBody != null) errorBody.parseErrorJson() else null
        val rawResponse = apiResponse.status
        // Without a parsed error, only the status code is reported; with one, its display message
        // is attached.
        throw if (error == null) {
            ApiException(rawResponse.code)
        } else {
            ApiErrorException(rawResponse.code, error.message)
        }
    }
}
