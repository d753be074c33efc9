/*
 * Declares the stocks backend endpoints as suspend functions for Retrofit, which builds the
 * implementation from the annotations. Each annotation sets the HTTP method and path, and each
 * parameter becomes a query value, path segment or request body. Every method returns an
 * ApiResponse wrapper, whose status, body and errorBody the unwrapping code in this package reads.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.stocks.json.AssetCategoryResponse
import com.minolia.api.stocks.json.AssetListBody
import com.minolia.api.stocks.json.ExchangeInfoResponse
import com.minolia.api.stocks.json.FeaturedEtfResponse
import com.minolia.api.stocks.json.InsightResponse
import com.minolia.api.stocks.json.InstrumentDetailsResponse
import com.minolia.api.stocks.json.InstrumentPricingHistoryResponse
import com.minolia.api.stocks.json.InstrumentResponse
import com.minolia.api.stocks.json.MarketDataResponse
import com.minolia.api.stocks.json.OrderRequestBody
import com.minolia.api.stocks.json.OrderResponse
import com.minolia.api.stocks.json.OrderStatusBody
import com.minolia.api.stocks.json.TradingJarResponse
import com.minolia.api.stocks.json.WatchlistResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface StocksApi {
    /**
     * Because the parameter is a list, Retrofit sends one report_type query entry per element.
     */
    @GET("/v1/insights/shared_reports/latest/")
    suspend fun getLatestInsightReports(
        @Query(value = "report_type") reportTypes: List<String>
    ): ApiResponse<List<InsightResponse>>

    /**
     * assetType fills the asset_type__in filter; the default watchlist fetch passes "instrument".
     */
    @GET("/v2/trading/watchlists/")
    suspend fun getWatchlists(
        @Query(value = "asset_type__in") assetType: String
    ): ApiResponse<PaginatedResponse<WatchlistResponse>>

    /**
     * The path already fixes asset_type=instrument, and Retrofit appends page_size to that
     * existing query.
     */
    @GET("/v2/asset_collections/?asset_type=instrument")
    suspend fun getAssetCategories(
        @Query(value = "page_size") pageSize: Int
    ): ApiResponse<PaginatedResponse<AssetCategoryResponse>>

    /**
     * The Unit result means only the response status matters here.
     */
    @PATCH("/v2/trading/asset-orders/{id}/")
    suspend fun updateOrderStatus(
        @Path(value = "id") id: String, @Body orderStatusBody: OrderStatusBody
    ): ApiResponse<Unit>

    /**
     * fields is sent as one string value, so a caller wanting several fields must join them first.
     */
    @GET("/v2/assets/instruments/")
    suspend fun getInstruments(
        @Query(value = "fields") fields: String,
        @Query(value = "page_size") pageSize: Int
    ): ApiResponse<PaginatedResponse<InstrumentResponse>>

    @GET("/v2/assets/instruments/{id}/")
    suspend fun getInstrument(
        @Path(value = "id") instrumentId: String
    ): ApiResponse<InstrumentDetailsResponse>

    @GET("/v1/insights/shared_reports/featured_etf/latest/")
    suspend fun getFeaturedEtfs(): ApiResponse<List<FeaturedEtfResponse>>

    @GET("/v2/exchanges/")
    suspend fun getExchanges(): ApiResponse<PaginatedResponse<ExchangeInfoResponse>>

    /**
     * The string in minimumDatetime filters to orders created at or after it.
     */
    @GET("/v2/trading/asset-orders/")
    suspend fun getAssetOrders(
        @Query(value = "created_datetime__gte") minimumDatetime: String,
        @Query(value = "page_size") pageSize: Int
    ): ApiResponse<PaginatedResponse<OrderResponse>>

    /**
     * Removes one asset from one watchlist; the response has no body.
     */
    @DELETE("/v2/trading/watchlists/{id}/assets/{asset_code}/")
    suspend fun removeWatchlistAsset(
        @Path(value = "id") watchlistId: String, @Path(value = "asset_code") assetCode: String
    ): ApiResponse<Unit>

    @POST("/v2/trading/asset-orders/")
    suspend fun createAssetOrder(
        @Body orderRequestBody: OrderRequestBody
    ): ApiResponse<Unit>

    /**
     * Dates and compression are plain strings whose format is not checked here.
     */
    @GET("/v2/assets/instruments/{instrument_id}/history/")
    suspend fun getInstrumentPricingHistory(
        @Path(value = "instrument_id") instrumentId: String,
        @Query(value = "date_start") startDate: String,
        @Query(value = "date_end") endDate: String,
        @Query(value = "compression") granularity: String
    ): ApiResponse<InstrumentPricingHistoryResponse>

    /**
     * The whole AssetListBody goes as the request body of a PATCH to this watchlist.
     */
    @PATCH("/v2/trading/watchlists/{id}/")
    suspend fun updateWatchlist(
        @Path(value = "id") watchlistId: String, @Body assets: AssetListBody
    ): ApiResponse<Unit>

    @GET("/v2/jars/trading/")
    suspend fun getTradingJars(): ApiResponse<PaginatedResponse<TradingJarResponse>>

    /**
     * assetCodes is a single string, so the caller must join several codes itself; the result is a
     * plain list, not paginated.
     */
    @GET("/v2/assets/instruments/pricing/")
    suspend fun getInstrumentPricing(
        @Query(value = "asset_codes") assetCodes: String,
        @Query(value = "pricing_type") pricingType: String
    ): ApiResponse<List<MarketDataResponse>>
}
