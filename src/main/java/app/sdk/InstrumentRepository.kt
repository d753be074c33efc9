package app.sdk

import app.sdk.Jar.TradingJar
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** Stock instruments, market data and orders (InstrumentRepositoryImpl). */
interface InstrumentRepository {
    fun getAssetCategories(): Flow<List<AssetCategory>>
    fun getInstrument(cacheStrategy: CachePolicy, assetCode: String): Flow<FeaturedEtfSummary?>
    fun getAssetOrders(cacheStrategy: CachePolicy): Flow<Resource<List<OrderEntity>>>
    fun getCategoryInstruments(categoryId: String): Flow<List<FeaturedEtfSummary>>
    fun observeSearch(text: String): Flow<List<FeaturedEtfSummary>>
    fun observeRecentSearches(): Flow<List<FeaturedEtfSummary>>
    fun searchInstruments(query: String, filterRecent: Boolean): Flow<List<FeaturedEtfSummary>>
    fun observeInstrument(id: String): Flow<FeaturedEtfSummary?>
    fun getInstrumentsByIds(ids: List<String>, assetCodes: List<String>): Flow<Map<String, FeaturedEtfSummary>>
    fun getInstrumentsFlow(cacheStrategy: CachePolicy): Flow<List<Any>>
    fun observeFilteredInstruments(filterRecent: Boolean): Flow<Map<String, FeaturedEtfSummary>>
    fun getCandles(instrumentId: String, granularity: EtfHistory.Interval, range: ComparableRange<Instant>?): Flow<EtfHistory>
    fun getInstrumentDetails(cacheStrategy: CachePolicy, id: String): Flow<Resource<InstrumentDetailsState>>
    fun getMarketData(externalIds: List<String>, purchasableOnly: Boolean, cacheStrategy: CachePolicy): Flow<Resource<Map<String, AssetData>>>
    fun getLatestInsightReports(cacheStrategy: CachePolicy): Flow<List<InsightReport>>
    fun getExchangeInfo(cacheStrategy: CachePolicy, exchangeCode: String): Flow<Resource<ExchangeInfo>>
    fun getTradingJar(region: Region, cacheStrategy: CachePolicy): Flow<Resource<TradingJar>>
    fun createInstrumentOrder(orderType: OrderType, instrument: FeaturedEtfSummary, quantity: Double?, value: CurrencyAmount?, price: CurrencyAmount?): Flow<Resource<Unit>>
    fun getOrder(orderId: String): Flow<Resource<OrderEntity?>>
    fun addRecentSearch(id: String)
}
