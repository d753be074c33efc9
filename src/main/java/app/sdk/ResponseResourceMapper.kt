/*
 * Runs a suspending request for instrument pricing history and returns its body on a 2xx status.
 * Otherwise it throws ApiErrorException with the parsed error message, or ApiException with only
 * the status code when no error body can be parsed.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.stocks.json.InstrumentPricingHistoryResponse
import retrofit2.Response

class ResponseResourceMapper(
    val block: suspend () -> Response<InstrumentPricingHistoryResponse>,
) {

    suspend operator fun invoke(): InstrumentPricingHistoryResponse {
        val response = block()
        if (response.isSuccessful) {
            return if (Unit.javaClass == InstrumentPricingHistoryResponse::class.java) {
                Unit as InstrumentPricingHistoryResponse
            } else {
                // A successful response whose body is null throws IllegalStateException rather
                // than returning null.
                response.body() ?: throw IllegalStateException(
                    "Required value was null.".toString()
                )
            }
        }
        val error: ApiErrorJson.ErrorJson? = response.errorBody()?.parseErrorJson()
        if (error == null) {
            // This case is reached when the error body is absent or cannot be parsed.
            throw ApiException(response.code())
        }
        throw ApiErrorException(
            response.code(),
            error.message
        )
    }
}
