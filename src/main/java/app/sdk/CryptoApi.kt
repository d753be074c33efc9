/*
 * Declares the Retrofit endpoints for crypto assets, asset orders, quotes and crypto jars. Every
 * call is a suspend function whose result is wrapped in ApiResponse, and the paths are resolved
 * against the client's base URL. Lists use page_size paging and come back as PaginatedResponse. A
 * quote is requested first, and a separate call executes it.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.crypto.json.AssetOrderResponse
import com.minolia.api.crypto.json.AssetsResponse
import com.minolia.api.crypto.json.CryptoJarResponse
import com.minolia.api.crypto.json.QuoteExecuteRequestBody
import com.minolia.api.crypto.json.QuoteRequestBody
import com.minolia.api.crypto.json.QuoteResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CryptoApi {

  @GET("v2/assets/crypto/")
  suspend fun listCryptoAssets(@Query("page_size") pageSize: Int): ApiResponse<PaginatedResponse<AssetsResponse>>

  /**
   * The range is sent as raw strings, fromDate under date__gte and toDate under date__lt, with no
   * formatting here, so callers pass dates already in the form the server accepts.
   */
  @GET("v2/asset-orders/crypto/")
  suspend fun listAssetOrders(
    @Query("page_size") pageSize: Int,
    @Query("date__gte") fromDate: String,
    @Query("date__lt") toDate: String
  ): ApiResponse<PaginatedResponse<AssetOrderResponse>>

  @POST("v2/assets/crypto/quote/")
  suspend fun requestQuote(@Body body: QuoteRequestBody): ApiResponse<QuoteResponse>

  /**
   * The order id is inserted into the path segment rather than sent as a query parameter.
   */
  @GET("v2/asset-orders/crypto/{order_id}/")
  suspend fun getAssetOrder(@Path("order_id") orderId: String): ApiResponse<AssetOrderResponse>

  @GET("v2/jars/crypto/")
  suspend fun listCryptoJars(@Query("page_size") pageSize: Int): ApiResponse<PaginatedResponse<CryptoJarResponse>>

  /**
   * Only success or failure matters here, because the response body is typed as Unit.
   */
  @POST("v2/assets/crypto/quote/execute/")
  suspend fun executeQuote(@Body body: QuoteExecuteRequestBody): ApiResponse<Unit>
}
