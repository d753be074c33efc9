package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.transactions.json.TransactionResponse
import retrofit2.Response

/**
 * Runs [request] and returns its body. On failure it throws an API exception
 * with the HTTP status code and, if the error body can be parsed, its message.
 */
suspend fun resourceFromTransactionResponse(
    request:
        suspend () -> Response<TransactionResponse>,
): TransactionResponse {
    val response = request()

    // when (true) takes the first branch whose condition holds, so success is checked first.
    return when (true) {
        response.isSuccessful -> {
            // A Unit result has no body to read
            if (Unit.javaClass.equals(TransactionResponse::class.java)) {
                Unit as TransactionResponse
            } else {
                // checkNotNull turns a missing body on success into IllegalStateException.
                checkNotNull(response.body())
            }
        }
        else -> {
            // Handle failure
            val errorResponse: ApiErrorJson.ErrorJson? = response.errorBody()?.let {
                it.parseErrorJson()
            }
            when (errorResponse) {
                // A missing error body, or one parsing to null, reports only the status code.
                null -> throw ApiException(response.code())
                else -> throw ApiErrorException(response.code(), errorResponse.message)
            }
        }
    }
}
