/*
 * Serves instrument, category, order, watchlist, market-data and trading-jar data as flows, mostly
 * by wrapping API calls in cachedResource, with one cache for each kind of data. Two state flows
 * hold the instrument list and the asset categories, and one background load in ensureRemoteData
 * fills them. Most reads combine or filter these states, and several give nothing useful until the
 * states are non-null. Search and recent searches build on searchable, which joins the categories
 * with the stock instruments. Recent search ids are kept in memory and mirrored to
 * SharedPreferences as one comma-joined string.
 */
package app.sdk

import app.sdk.Jar.TradingJar
import android.content.SharedPreferences
import java.time.Instant
import java.time.ZoneOffset
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

/**
 * Each constructor argument is a collaborator used by the reads below. insightCache is not stored
 * as a property, and featureFlagManager is read only once, in init.
 */
class InstrumentRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    internal val instrumentsApiService: StocksApi,
    private val instrumentResponseCache: ContentQueryLoader,
    private val assetCategoryResponseCache: AssetCategoryResponseCache,
    private val instrumentDetailsCache: InstrumentDetailsCache,
    private val marketDataCache: LogWriter,
    private val tradingJarCache: TradingJarCache,
    private val assetOrderCache: AssetOrderCache,
    insightCache: InsightCache,
    private val watchlistCache: ThemeStore,
    private val exchangeInfoCache: ExchangeInfoCache,
    featureFlagManager: FlagStore,
) : InstrumentRepository {

    /**
     * Null means not yet loaded. ensureRemoteData sets it from the disk cache or the network, and
     * readers treat null either as loading or as an empty list.
     */
    private val instrumentsState = MutableStateFlow<List<FeaturedEtfSummary>?>(null)
    private val assetCategoriesState = MutableStateFlow<List<AssetCategory>?>(null)
    /**
     * Becomes true only when instruments arrive from the network while categories are present,
     * whether those categories came from the network or from disk. Once it is true,
     * ensureRemoteData never loads again for this instance.
     */
    @Volatile
    private var remoteDataLoaded = false
    /**
     * Stops a second load from starting while one runs. It is cleared in finally, so after a
     * failed load the next caller starts a new one.
     */
    @Volatile
    private var remoteDataFetching = false

    /**
     * Emits only once both states are non-null, and again on each later change of either state.
     */
    private val searchable = combine(
        instrumentsState.filterNotNull(),
        assetCategoriesState.filterNotNull(),
        ::combineInstrumentsAndCategories
    )

    /**
     * Holds the most recent id first. addRecentSearch trims it to ten, and searchInstruments
     * matches it against asset codes.
     */
    internal var recentSearchIds: List<String>

    init {
        recentSearchIds = sharedPreferences
            .getString(RECENT_SEARCH_KEY, null)
            ?.split(",")
            ?: emptyList()

        // With single stocks enabled, loading starts at construction and first publishes the
        // disk-cached lists. Otherwise loading waits for the first search, id lookup or cached
        // instrument read.
        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_SINGLE_STOCKS_ENABLED)) {
            ensureRemoteData(true)
        }
    }

    /**
     * Loading until the categories have loaded.
     */
    override fun getCategories(): Flow<Resource<List<AssetCategory>>> =
        assetCategoriesState.flatMapLatest { categories ->
            if (categories == null) flowOf(Resource.Loading()) else flowOf(Resource.Success(categories))
        }

    /**
     * The list comes from getInstrumentsCached, so only watched instruments can match. Null is
     * emitted when no watched instrument has that asset code.
     */
    override fun getInstrument(cacheStrategy: CachePolicy, assetCode: String): Flow<FeaturedEtfSummary?> {
        return getInstrumentsCached(cacheStrategy).map { it.firstOrNull { i -> i.assetCode == assetCode } }
    }

    /**
     * Categories come first, followed by instruments whose type contains "stock" and whose asset
     * code is not in EtfProvider.TRADABLE_SYMBOLS. An instrument of type "etf", for example, is
     * dropped.
     */
    private fun combineInstrumentsAndCategories(
        instruments: List<FeaturedEtfSummary>,
        assetCategories: List<AssetCategory>,
    ): List<Instrument> = assetCategories + instruments.filter { instrument ->
        instrument.instrumentType.contains("stock") && instrument.assetCode !in EtfProvider.TRADABLE_SYMBOLS
    }

    /**
     * Orders are cached under one fixed key, so every caller shares a single list until
     * cancelOrder clears the cache.
     */
    override fun getAssetOrders(cacheStrategy: CachePolicy): Flow<Resource<List<OrderEntity>>> {
        return cachedResource(
            assetOrderCache,
            cacheStrategy,
            "default_cache_key"
        ) {
            combine(
                asFlow { resourceFromResponse { RecentOrdersFetcher(this).invoke() } },
                instrumentsState
            ) { orders, instruments ->
                // While instruments are still null, Loading is emitted whatever the orders hold.
                if (instruments == null) Resource.Loading() else orders.map { OrderResponseMapper(instruments).invoke(it) as List<OrderEntity> }
            }
        }
    }

    /**
     * An unknown categoryId, or categories that are still null, gives an empty list instead of
     * waiting. Matching instruments keep the instrument list's order, not the order of the
     * category's instrumentIds.
     */
    override fun getCategoryInstruments(categoryId: String): Flow<List<FeaturedEtfSummary>> =
        combine(assetCategoriesState, instrumentsState) { categories, instruments ->
            val category = categories?.firstOrNull { it.id == categoryId }
            instruments.orEmpty().filter { instrument ->
                category?.instrumentIds?.contains(instrument.id) == true
            }
        }

    /**
     * Starts the background load if needed. The returned flow waits on searchable, so it yields
     * nothing until both lists exist.
     */
    override fun search(text: String): Flow<List<Instrument>> {
        ensureRemoteData(false)
        return InstrumentSearchFlow(text, searchable.filterNotNull())
    }

    override fun getInstruments(): Flow<List<Instrument>> {
        ensureRemoteData(false)

        return RecentSearchesFlow(searchable.filterNotNull(), this)
    }

    override fun searchInstruments(query: String, filterRecent: Boolean): Flow<List<FeaturedEtfSummary>> =
        getInstrumentsCached(CachePolicy.CACHE_IF_PRESENT)
            .mapLatest { instruments ->
                val candidates = if (filterRecent) {
                    // Keeps watched instruments whose asset code is among the recent ids, in the
                    // watched list's order rather than in order of recency.
                    instruments.filter { it.assetCode in recentSearchIds }
                } else {
                    instruments
                }
                // Each predicate's matches are appended in turn, and distinct keeps the first
                // occurrence, so results rank by the first predicate they pass. For the query
                // "ap", a name starting "Apple" comes before a name that only contains "ap".
                searchPredicates.flatMap { predicate -> candidates.filter { predicate(query, it) } }.distinct()
            }

    /**
     * Null is emitted both before loading and when no instrument has that id.
     */
    override fun observeInstrument(id: String): Flow<FeaturedEtfSummary?> {
        return instrumentsState.map { instruments -> instruments?.firstOrNull { it.id == id } }
    }

    override fun getInstrumentsByIds(
        ids: List<String>,
        assetCodes: List<String>
    ): Flow<Map<String, FeaturedEtfSummary>> {
        // An instrument is looked up by its id or by its asset code, and keyed by what was asked; the instruments
        // load first if nothing has loaded them (single stocks off: a featured ETF chosen from stockback).
        ensureRemoteData(false)
        // Id pairs come before code pairs in the list given to toMap. If an id equals a requested
        // code, the code's entry replaces the id's entry.
        return instrumentsState.filterNotNull().map { instruments ->
            (ids.mapNotNull { id -> instruments.firstOrNull { it.id == id }?.let { id to it } } +
                assetCodes.mapNotNull { code -> instruments.firstOrNull { it.assetCode == code }?.let { code to it } }).toMap()
        }
    }

    /**
     * Emits the cached watched instruments, or an empty list while instrumentsState is still null.
     */
    override fun getInstrumentsFlow(cacheStrategy: CachePolicy): Flow<List<FeaturedEtfSummary>> =
        combine(
            getInstrumentsCached(cacheStrategy),
            instrumentsState
        ) { watchlist, instruments ->
            instruments?.let { watchlist } ?: emptyList()
        }

    override fun observeFilteredInstruments(filterRecent: Boolean): Flow<Resource<List<FeaturedEtfSummary>>> =
        InstrumentListFlow(instrumentsState, filterRecent)

    override fun getCandles(
        instrumentId: String,
        granularity: EtfHistory.Interval,
        range: ComparableRange<Instant>
    ): Flow<Resource<EtfHistory>> {
        // Both ends are cut to UTC dates, so the time of day is lost. For example, 23:30 UTC and
        // 00:10 UTC the next day fall on different dates.
        val days = ComparableRange(range.start.atZone(ZoneOffset.UTC).toLocalDate(), range.endInclusive.atZone(ZoneOffset.UTC).toLocalDate())
        return asFlow { resourceFromResponse { getPricingHistory(this, instrumentId, days, granularity) } }
            .map { resource -> resource.map { EtfHistoryMapper.map(it) } }
    }

    override fun getInstrumentDetails(
        cacheStrategy: CachePolicy,
        id: String
    ): Flow<Resource<InstrumentDetailsState>> {
        // Details are cached separately for each instrument id.
        return cachedResource(instrumentDetailsCache, cacheStrategy, id) {
            asFlow { InstrumentDetailsMapper.INSTANCE.invoke(resourceFromResponse { InstrumentDetailsLoader(this, id).invoke() }) as InstrumentDetailsState }
        }
    }

    override fun getMarketData(
        externalIds: List<String>,
        purchasableOnly: Boolean,
        cacheStrategy: CachePolicy
    ): Flow<Resource<Map<String, AssetData>>> {
        // Empty input answers at once with an empty success, without a request or a cache entry.
        if (externalIds.isEmpty()) {
            return flowOf(Resource.Success(emptyMap()))
        }

        // The key depends on the order of the ids, so the same ids in another order are cached
        // under a different key.
        val cacheKey = externalIds.joinToString(",")
        return cachedResource(marketDataCache, cacheStrategy, cacheKey) {
            // Only Success values pass this step, so for a loading or failed response this fetch
            // flow emits nothing.
            asFlow { resourceFromResponse { marketDataCoroutine(purchasableOnly, this, externalIds) } }
                .mapNotNull { resource -> (resource as? Resource.Success)?.value }
                .map { marketData -> Resource.Success(MarketDataMapper.INSTANCE.invoke(marketData) as Map<String, AssetData>) }
        }
    }

    override fun getExchangeInfo(cacheStrategy: CachePolicy, exchangeCode: String): Flow<Resource<ExchangeInfo>> =
        cachedResource(exchangeInfoCache, cacheStrategy, exchangeCode) {
            // The mapper receives the exchange code as well as the loaded response.
            asFlow { ExchangeInfoMapper(exchangeCode).invoke(resourceFromResponse { ExchangeInfoLoader(this).load() }) as ExchangeInfo }
        }

    override fun getTradingJar(cachePolicy: CachePolicy): Flow<Resource<TradingJar>> =
        cachedResource(
            tradingJarCache,
            cachePolicy,
            "default_cache_key"
        ) {
            // The second source is the raw state, so the result is emitted again each time the
            // instruments change, including the change from null to loaded.
            combine(
                asFlow { resourceFromResponse { TradingJarLoader(this).load() } },
                instrumentsState
            ) { jars, instruments ->
                // Holdings show once the instruments are loaded; a holding of an unknown asset is left out.
                jars.map { TradingJarMapper.map(it.results.orEmpty().first(), instruments.orEmpty()) }
            }
        }

    override fun createInstrumentOrder(
        orderType: OrderType,
        instrument: FeaturedEtfSummary,
        quantity: Double?,
        value: CurrencyAmount?,
        price: CurrencyAmount?
    ): Flow<Resource<Unit>> =
        asFlow {
            resourceFromResponse { CreateInstrumentOrderSuspend(this, orderType, instrument, quantity, value, price).invoke() }
        }

    /**
     * The order list is read with CACHE_IF_PRESENT. An id with no matching order gives a success
     * holding null, not an error.
     */
    override fun getOrder(orderId: String): Flow<Resource<OrderEntity?>> =
        getAssetOrders(CachePolicy.CACHE_IF_PRESENT).map { resource -> resource.map { orders -> orders.firstOrNull { it.id == orderId } } }

    override fun cancelOrder(orderId: String): Flow<Resource<Unit>> =
        asFlow {
            resourceFromResponse { cancelOrderCoroutine(this, orderId) }
            // The cancelled order leaves the pending orders on their next read.
            assetOrderCache.clear()
        }

    override fun setWatching(instrument: FeaturedEtfSummary, isWatching: Boolean): Flow<Resource<Unit>> =
        asFlow {
            // The change is made to the first watchlist of the response. Clearing watchlistCache
            // afterwards makes the next getInstrumentsCached read fetch the watchlist again.
            val watchlist = resourceFromResponse { DefaultWatchlistFetch(this).invoke() }.results.orEmpty().first()
            resourceFromResponse { SetWatchingCoroutine(watchlist, isWatching, this, instrument.assetCode).invoke() }
            watchlistCache.clear()
        }

    /**
     * Flattens the assets of every watchlist in the response and keeps the codes found among the
     * loaded instruments. Loading and error resources become an empty list.
     */
    fun getInstrumentsCached(cacheStrategy: CachePolicy): Flow<List<FeaturedEtfSummary>> =
        cachedResource(
            watchlistCache,
            cacheStrategy,
            "default_cache_key"
        ) {
            // Runs when the fetch is built, so that the instruments this combine waits for are
            // being loaded.
            ensureRemoteData(false)
            combine(
                asFlow { resourceFromResponse { DefaultWatchlistFetch(this).invoke() } },
                instrumentsState.filterNotNull().take(1)
            ) { resource, instruments ->
                // The watched asset codes, as the instruments they name.
                resource.map { page -> page.results.orEmpty().flatMap { it.assets }.mapNotNull { code -> instruments.firstOrNull { it.assetCode == code } } }
            }
        }
            .map { resource -> (resource as? Resource.Success)?.value.orEmpty() }

    /**
     * An existing id is moved to the front rather than added twice. For example, with ten ids
     * stored, adding a new id drops the oldest one.
     */
    override fun addRecentSearch(id: String) {
        val newRecentSearches = recentSearchIds.toMutableList().apply {
            remove(id)
            add(0, id)
        }

        recentSearchIds = newRecentSearches.let {
            if (it.count() > 10) {
                it.subList(0, 10)
            } else {
                it
            }
        }

        // The in-memory list is already updated before this write, and apply saves it without
        // blocking the caller.
        sharedPreferences
            .edit()
            .putString(RECENT_SEARCH_KEY, recentSearchIds.joinToString(","))
            .apply()
    }

    /**
     * The check and the flag sit under the lock, so two callers cannot both start a load. The
     * network work runs outside the lock, on the IO dispatcher.
     */
    fun ensureRemoteData(refreshWhenCached: Boolean) {
        synchronized(this) {
            if (remoteDataLoaded || remoteDataFetching) return

            remoteDataFetching = true
        }

        GlobalScope.launch(Dispatchers.IO) {
            if (refreshWhenCached) {
                // Publish the cached responses before requesting fresh data.
                instrumentResponseCache.read()?.let { cached ->
                    instrumentsState.value = cached.map { instrument ->
                        FeaturedEtfSummary(
                            instrument.id,
                            instrument.assetCode,
                            instrument.name,
                            instrument.displayName,
                            instrument.icon,
                            instrument.universes,
                            instrument.precision,
                            instrument.symbol,
                            instrument.status,
                            instrument.instrumentType,
                            instrument.exchangeRegion,
                            Currency.fromCode(instrument.exchangeCurrency)
                        )
                    }
                }
                // Categories from disk are published even when no instruments were cached.
                assetCategoryResponseCache.read()?.let { cached ->
                    assetCategoriesState.value = cached.map { category ->
                        AssetCategory(
                            category.id,
                            category.name,
                            category.description,
                            category.icon,
                            category.assets
                        )
                    }
                }
            }

            // Categories are fetched before instruments, so a failure in the categories request
            // skips the instrument request.
            try {
                val categoriesResponse = instrumentsApiService.getAssetCategories(Int.MAX_VALUE)
                // failureFor turns a non-success status into ApiErrorException or ApiException.
                // The catches below only print both.
                if (!categoriesResponse.status.isSuccessful) {
                    throw failureFor(categoriesResponse.status, categoriesResponse.errorBody)
                }

                // A missing body throws IllegalStateException, which these catches do not handle,
                // although finally still resets remoteDataFetching.
                val categoriesBody = categoriesResponse.body ?: error("Required value was null.")
                val categoriesNetworkResults = categoriesBody.results

                // Null results leave both the state and the disk cache as they were.
                if (categoriesNetworkResults != null) {
                    val categories = categoriesNetworkResults.map { c ->
                        AssetCategory(
                            c.id,
                            c.name,
                            c.description,
                            c.icon,
                            c.assets
                        )
                    }
                    // The state is set before the disk write, so collectors see the new categories
                    // even if the write throws.
                    assetCategoriesState.value = categories
                    assetCategoryResponseCache.write(categoriesNetworkResults)
                }

                val instrumentsResponse = instrumentsApiService.getInstruments(
                    INSTRUMENT_FIELDS,
                    Int.MAX_VALUE,
                )

                if (!instrumentsResponse.status.isSuccessful) {
                    throw failureFor(instrumentsResponse.status, instrumentsResponse.errorBody)
                }

                val instrumentsBody = instrumentsResponse.body ?: error("Required value was null.")
                val networkInstruments = instrumentsBody.results

                if (networkInstruments != null) {
                    val instruments = networkInstruments.map { instrument ->
                        FeaturedEtfSummary(
                            instrument.id,
                            instrument.assetCode,
                            instrument.name,
                            instrument.displayName,
                            instrument.icon,
                            instrument.universes,
                            instrument.precision,
                            instrument.symbol,
                            instrument.status,
                            instrument.instrumentType,
                            instrument.exchangeRegion,
                            Currency.fromCode(instrument.exchangeCurrency)
                        )
                    }
                    instrumentsState.value = instruments
                    // If categories are still null, the load does not count as done, and a later
                    // call fetches categories and instruments again.
                    remoteDataLoaded = assetCategoriesState.value != null
                    instrumentResponseCache.write(networkInstruments)
                }
            } catch (e: ApiException) {
                e.printStackTrace()
            } catch (e: ApiErrorException) {
                e.printStackTrace()
            } finally {
                // Runs after success and after every failure.
                remoteDataFetching = false
            }
        }
    }

    /**
     * Uses the message from the parsed error body when it parses. Otherwise the exception carries
     * only the HTTP status message and code.
     */
    private fun failureFor(status: ApiResponse.Status, errorBody: ResponseBody?): Throwable {
        val errorJson = errorBody?.parseErrorJson()

        return if (errorJson != null) {
            ApiErrorException(status.message, errorJson.message, status.code)
        } else {
            ApiException(status.message, code = status.code)
        }
    }

    companion object {
        private const val RECENT_SEARCH_KEY = "recent_stock_search"

        /**
         * Sent as one comma-joined string that lists the fields requested for each instrument.
         */
        val INSTRUMENT_FIELDS = listOf(
            "id",
            "asset_code",
            "name",
            "display_name",
            "logo_url",
            "precision",
            "symbol",
            "status",
            "instrument_type",
            "exchange_region",
            "exchange_currency",
            "universes"
        ).joinToString(",")

        /**
         * Only the first test is case-sensitive. Category entries can match only the two
         * displayName tests, because the symbol tests require FeaturedEtfSummary.
         */
        val searchPredicates = listOf<(String, Instrument) -> Boolean>(
            { t, i -> i is FeaturedEtfSummary && i.symbol.startsWith(t) },
            { t, i -> i.displayName.startsWith(t, ignoreCase = true) },
            { t, i -> i.displayName.contains(t, ignoreCase = true) },
            { t, i -> i is FeaturedEtfSummary && i.symbol.contains(t, ignoreCase = true) }
        )
    }
}
