/*
 * Runs the API call and returns its repayment plan body on success, throwing IllegalStateException
 * when that body is null. On failure it throws ApiErrorException with the parsed error's display
 * message, or ApiException with only the status message when no error JSON is parsed.
 */
package app.sdk

import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse

internal suspend fun PnplRepaymentPlanFromResponse(block: suspend () -> ApiResponse<PnplRepaymentPlanResponse>): PnplRepaymentPlanResponse {
    val apiResult = block()
    return if (apiResult.status.isSuccess()) {
        if (Unit::class == PnplRepaymentPlanResponse::class) Unit as PnplRepaymentPlanResponse
        else apiResult.data ?: throw IllegalStateException("Required value was null.")
    } else {
        val jsonError = apiResult.error?.parseErrorJson()
        val status = apiResult.status

        throw jsonError?.let {
            ApiErrorException(
                status.message,
                jsonError.displayMessage
            )
        } ?: ApiException(status.message)
    }
}
