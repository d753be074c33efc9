/*
 * Declares the stock side's data operations: instrument lookup and search, categories, candles,
 * details, market data, exchange info, the trading jar, and placing, reading and cancelling
 * orders. Every call but addRecentSearch returns a Flow, and many wrap their value in Resource, so
 * callers follow a load over time instead of getting one answer. Several take a CachePolicy; the
 * order pad passes READ_THROUGH for market data and NETWORK_ONLY for the trading jar.
 */
package app.sdk

import app.sdk.Jar.TradingJar
import java.time.Instant
import kotlinx.coroutines.flow.Flow

/** Stock instruments, market data and orders (InstrumentRepositoryImpl). */
interface InstrumentRepository {
    fun getCategories(): Flow<Resource<List<AssetCategory>>>
    fun getInstrument(cacheStrategy: CachePolicy, assetCode: String): Flow<FeaturedEtfSummary?>
    fun getAssetOrders(cacheStrategy: CachePolicy): Flow<Resource<List<OrderEntity>>>
    fun getCategoryInstruments(categoryId: String): Flow<List<FeaturedEtfSummary>>
    fun search(text: String): Flow<List<Instrument>>
    fun getInstruments(): Flow<List<Instrument>>
    fun searchInstruments(query: String, filterRecent: Boolean): Flow<List<FeaturedEtfSummary>>
    /**
     * Its values are nullable; the order pad drops the nulls with filterNotNull before it uses the
     * instrument.
     */
    fun observeInstrument(id: String): Flow<FeaturedEtfSummary?>
    fun getInstrumentsByIds(ids: List<String>, assetCodes: List<String>): Flow<Map<String, FeaturedEtfSummary>>
    fun getInstrumentsFlow(cacheStrategy: CachePolicy): Flow<List<FeaturedEtfSummary>>
    fun observeFilteredInstruments(filterRecent: Boolean): Flow<Resource<List<FeaturedEtfSummary>>>
    fun getCandles(instrumentId: String, granularity: EtfHistory.Interval, range: ComparableRange<Instant>): Flow<Resource<EtfHistory>>
    fun getInstrumentDetails(cacheStrategy: CachePolicy, id: String): Flow<Resource<InstrumentDetailsState>>
    /**
     * The map is keyed by the ids passed in; the order pad reads its one asset code with getValue,
     * which throws when the map lacks that key.
     */
    fun getMarketData(externalIds: List<String>, purchasableOnly: Boolean, cacheStrategy: CachePolicy): Flow<Resource<Map<String, AssetData>>>
    fun getExchangeInfo(cacheStrategy: CachePolicy, exchangeCode: String): Flow<Resource<ExchangeInfo>>
    fun getTradingJar(cachePolicy: CachePolicy): Flow<Resource<TradingJar>>
    fun createInstrumentOrder(orderType: OrderType, instrument: FeaturedEtfSummary, quantity: Double?, value: CurrencyAmount?, price: CurrencyAmount?): Flow<Resource<Unit>>
    fun getOrder(orderId: String): Flow<Resource<OrderEntity?>>
    fun cancelOrder(orderId: String): Flow<Resource<Unit>>
    fun setWatching(instrument: FeaturedEtfSummary, isWatching: Boolean): Flow<Resource<Unit>>
    fun addRecentSearch(id: String)
}
