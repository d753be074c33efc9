/*
 * Runs an API call and, on success, returns its body, throwing if the body is null. On failure it
 * throws ApiErrorException with the parsed error's displayMessage when the error body parses, or
 * otherwise ApiException with only the status code.
 */
package app.sdk

import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse

class ResponseResource(private val block: suspend () -> ApiResponse<Any>) {

    suspend operator fun invoke() : Any {
        val apiResponse = block.invoke()

        if (apiResponse.raw.isSuccessful) {
            return if (Unit::class == PnplRepaymentPlanResponse::class) Unit as PnplRepaymentPlanResponse
            else apiResponse.body ?: error("Required value was null.")
        } else {
            // Handle error response
            val errorJson = apiResponse.errorBody?.parseErrorJson()
            if (errorJson == null) {
                val status = apiResponse.raw
                throw ApiException(status.code)

            } else {
                throw ApiErrorException(apiResponse.raw.code, errorJson.displayMessage)
            }
        }
    }

}
