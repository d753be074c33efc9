package app.sdk

import com.minolia.api.pnpl.json.PnplRepaymentPlanResponse

// Builds the suspend call that returns the body of a successful response and throws for an error response.
fun resourceFromResponseLambda2(
    block: suspend () -> ApiResponse<PnplRepaymentPlanResponse>
): suspend () -> PnplRepaymentPlanResponse = {
    val response = block()
    if (response.status.isSuccessful) {
        if (Unit.javaClass == PnplRepaymentPlanResponse::class.java) {
            Unit as PnplRepaymentPlanResponse
        } else {
            // A successful response without data fails here with IllegalStateException instead of
            // returning null.
            checkNotNull(response.body)
        }
    } else {
        // When the error body is missing or cannot be parsed, only the status message is reported.
        val errorJson = response.errorBody?.parseErrorJson()
        if (errorJson == null) {
            throw ApiException(response.status.message)
        }
        throw ApiErrorException(
            response.status.message,
            errorJson.message
        )
    }
}
