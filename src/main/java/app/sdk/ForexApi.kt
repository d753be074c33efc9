package app.sdk

import com.minolia.api.transfer.json.ForexExecuteQuoteRequestBody
import com.minolia.api.transfer.json.ForexQuoteRequestBody
import com.minolia.api.transfer.json.ForexQuoteResponseBody
import com.minolia.api.transfer.json.ForexRateResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * HTTP interface for the forex rate, quote and transfer endpoints.
 */
interface ForexApi {

    /**
     * Fetches the exchange rate for a currency pair.
     */
    @GET("/v1/forex/rates/")
    suspend fun getForexRate(
        @Query("from_currency") fromCurrency: String,
        @Query("to_currency") toCurrency: String,
    ): ApiResponse<ForexRateResponseBody>

    /**
     * Requests a quote for the given transfer details.
     */
    @POST("/v1/forex/quotes/")
    suspend fun postForexQuote(
        @Body body: ForexQuoteRequestBody,
    ): ApiResponse<ForexQuoteResponseBody>

    /**
     * Executes a transfer for a previously issued quote.
     */
    @POST("/v1/transfers/")
    suspend fun executeForexTransfer(
        @Body body: ForexExecuteQuoteRequestBody,
    ): ApiResponse<Unit>
}
