package app.sdk

import app.sdk.Jar.TradingJar
import android.content.SharedPreferences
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
import kotlinx.coroutines.launch

internal class InstrumentRepositoryImpl(
    private val sharedPreferences: SharedPreferences,
    private val instrumentsApiService: StocksApi,
    private val instrumentResponseCache: ContentQueryLoader,
    private val assetCategoryResponseCache: AssetCategoryResponseCache,
    private val instrumentDetailsCache: FileStore,
    private val marketDataCache: LogWriter,
    private val tradingJarCache: ClockBasedSource,
    private val assetOrderCache: AssetOrderCache,
    private val insightCache: InsightCache,
    private val watchlistCache: ThemeStore,
    private val exchangeInfoCache: ExchangeInfoCache,
    featureFlagManager: FlagStore,
) : InstrumentRepository {

    /**
     * Null means not loaded yet, which is kept distinct from an empty list; several flows below
     * wait for or branch on that difference.
     */
    private val instrumentsState = MutableStateFlow<List<FeaturedEtfSummary>?>(null)
    private val assetCategoriesState = MutableStateFlow<List<AssetCategory>?>(null)
    private var remoteDataLoaded = false
    private var remoteDataFetching = false

    /**
     * Emits nothing until both states hold a list; categories come first in each emitted list.
     */
    private val searchable = combine(
        instrumentsState.filterNotNull(),
        assetCategoriesState.filterNotNull(),
        ::combineInstrumentsAndCategories
    )

    private var recentSearches: List<String>

    init {
        // Stored as one comma-joined string; a missing key yields an empty list.
        recentSearches = sharedPreferences
            .getString(RECENT_SEARCH_KEY, null)
            ?.split(",")
            ?: emptyList()

        // With the flag off, nothing loads until the first search observer calls ensureRemoteData,
        // and that call skips the persisted responses.
        if (featureFlagManager.isFlagEnabled(FeatureFlag.IS_SINGLE_STOCKS_ENABLED)) {
            ensureRemoteData(true)
        }
    }

    /**
     * A null state maps to an empty flow, so collectors get no value at all, not an empty list,
     * until categories load.
     */
    override fun getAssetCategories(): Flow<List<AssetCategory>> =
        assetCategoriesState.flatMapLatest { categories ->
            if (categories == null) emptyFlow() else flowOf(categories)
        }

    override fun getInstrument(cacheStrategy: CachePolicy, assetCode: String): Flow<FeaturedEtfSummary?> {
        return getInstrumentsCached(cacheStrategy).map { it.firstOrNull { i -> i.assetCode == assetCode } }
    }

    private fun combineInstrumentsAndCategories(
        instruments: List<FeaturedEtfSummary>,
        assetCategories: List<AssetCategory>,
    ): List<Any> = assetCategories + instruments.filter { instrument ->
        instrument.icon.contains("stock") && instrument.assetCode !in EtfProvider.assetCodes
    }

    override fun getAssetOrders(cacheStrategy: CachePolicy): Flow<Resource<List<OrderEntity>>> {
        return cachedResource(
            assetOrderCache,
            cacheStrategy,
            "default_cache_key"
        ) {
            combine(
                resourceFlow { instrumentsApiService.getAssetOrders() },
                instrumentsState
            ) { orders, instruments ->
                orders.map { order ->
                    order.toOpenOrderUi(instruments)
                }
            }
        }
    }

    override fun getCategoryInstruments(categoryId: String): Flow<List<FeaturedEtfSummary>> =
        combine(assetCategoriesState, instrumentsState) { categories, instruments ->
            val category = categories?.firstOrNull { it.id == categoryId }
            // Emits an empty list while either state is null or the category id is unknown.
            instruments.orEmpty().filter { instrument ->
                category?.instrumentIds?.contains(instrument.getId()) == true
            }
        }

    override fun observeSearch(text: String): InstrumentSearchFlow {
        ensureRemoteData(false)
        return InstrumentSearchFlow(text, searchable.filterNotNull())
    }

    override fun observeRecentSearches(): RecentSearchesFlow {
        ensureRemoteData(false)

        return RecentSearchesFlow(searchable.filterNotNull(), this)
    }

    override fun searchInstruments(query: String, filterRecent: Boolean): Flow<List<FeaturedEtfSummary>> =
        getInstrumentsCached(CachePolicy.CACHE_IF_PRESENT)
            .mapLatest { instruments ->
                val candidates = if (filterRecent) {
                    // Candidates are those whose assetCode appears in recentSearches.
                    instruments.filter { it.assetCode in recentSearches }
                } else {
                    instruments
                }
                // Results follow predicate order: case-sensitive symbol prefix, then display-name
                // prefix, display-name substring, and symbol substring. distinct keeps each
                // instrument at its first position. For example, symbol "ABC" with display name
                // "Abc Co" and query "AB" matches all four predicates and appears once, in the
                // first group.
                searchPredicates.flatMap { predicate -> candidates.filter { predicate(query, it) } }.distinct()
            }

    override fun observeInstrument(id: String): Flow<FeaturedEtfSummary?> {
        return InstrumentSummaryFlow(id, instrumentsState)
    }

    override fun getInstrumentsByIds(
        ids: List<String>,
        assetCodes: List<String>
    ): Flow<Map<String, FeaturedEtfSummary>> {
        return InstrumentListFlow(instrumentsState, ids, assetCodes)
    }

    override fun getInstrumentsFlow(cacheStrategy: CachePolicy): Flow<List<Any>> =
        combine(
            getInstrumentsCached(cacheStrategy),
            instrumentsState
        ) { watchlist, instruments ->
            instruments?.let { watchlist } ?: emptyList()
        }

    override fun observeFilteredInstruments(filterRecent: Boolean): Flow<Map<String, FeaturedEtfSummary>> =
        FilteredInstrumentFlow(instrumentsState, filterRecent)

    override fun getCandles(
        instrumentId: String,
        granularity: EtfHistory.Interval,
        range: ComparableRange<Instant>?
    ): Flow<EtfHistory> {
        return resourceFlow { instrumentsApiService.getCandles(instrumentId, granularity, range) }
            .map(PriceHistoryMapper(EtfHistoryMapper))
    }

    override fun getInstrumentDetails(
        cacheStrategy: CachePolicy,
        id: String
    ): Flow<Resource<InstrumentDetailsState>> {
        return cachedResource(instrumentDetailsCache, cacheStrategy, id) {
            resourceFlow { instrumentsApiService.getInstrumentDetails(id) }
        }
    }

    override fun getMarketData(
        externalIds: List<String>,
        purchasableOnly: Boolean,
        cacheStrategy: CachePolicy
    ): Flow<Resource<Map<String, AssetData>>> {
        // Returns success without a request or a cache entry when no ids are given.
        if (externalIds.isEmpty()) {
            return flowOf(Resource.Success(emptyMap()))
        }

        // The key preserves the caller's order, so the same ids in a different order use a
        // separate cache entry.
        val cacheKey = externalIds.joinToString(",")
        return cachedResource(marketDataCache, cacheStrategy, cacheKey) {
            // Only Success values pass, so loading and error states from the request emit nothing
            // here.
            resourceFlow { instrumentsApiService.getMarketData(externalIds, purchasableOnly) }
                .mapNotNull { resource -> (resource as? Resource.Success)?.value }
                .map { marketData -> Resource.Success(marketData.associateBy { it.id }) }
        }
    }

    override fun getLatestInsightReports(cacheStrategy: CachePolicy): Flow<List<InsightReport>> {
        return combine(
            cachedResource(
                insightCache,
                cacheStrategy,
                "default_cache_key"
            ) {
                resourceFlow { instrumentsApiService.getInsightReports() }
            }.map { resource -> (resource as? Resource.Success)?.value.orEmpty() },
            instrumentsState
        ) { result, instruments ->
            result.map {
                // The instrument resolves to null when instrumentsState is not loaded yet or has
                // no match.
                InsightReport(
                    it.instrument?.let { instrument -> instruments?.findInstrument(instrument) },
                    it.summary,
                    it.description,
                    it.strategy,
                    it.risk,
                    it.opportunity,
                )
            }
        }
    }

    override fun getExchangeInfo(cacheStrategy: CachePolicy, exchangeCode: String): Flow<Resource<ExchangeInfo>> =
        cachedResource(exchangeInfoCache, cacheStrategy, exchangeCode) {
            resourceFlow { instrumentsApiService.getExchangeInfo(exchangeCode) }
        }

    override fun getTradingJar(region: Region, cacheStrategy: CachePolicy): Flow<Resource<TradingJar>> =
        cachedResource(
            tradingJarCache,
            cacheStrategy,
            "default_cache_key"
        ) {
            combine(
                resourceFlow { instrumentsApiService.getTradingJar() },
                instrumentsState
            ) { tradingJar, instruments ->
                when (tradingJar?.region) {
                    Region.OTHER -> tradingJar.copy(
                        blockedUniverses = tradingJar.blockedUniverses + Universes.Eu
                    )

                    region -> tradingJar.copy(
                        featuredInstruments = tradingJar.featuredInstruments.filter {
                            // While instrumentsState is null, every featured instrument is
                            // filtered out.
                            instruments.orEmpty().any { instrument ->
                                it.id == instrument.getId()
                            }
                        }
                    )

                    else -> tradingJar
                }
            }
        }

    override fun createInstrumentOrder(
        orderType: OrderType,
        instrument: FeaturedEtfSummary,
        quantity: Double?,
        value: CurrencyAmount?,
        price: CurrencyAmount?
    ): Flow<Resource<Unit>> =
        resourceFlow {
            instrumentsApiService.createOrder(orderType, instrument, quantity, value, price)
        }

    override fun getOrder(orderId: String): Flow<Resource<OrderEntity?>> =
        resourceFlow { instrumentsApiService.getOrder(orderId) }

    /**
     * Non-success resources collapse to an empty list, so a failed request looks the same as an
     * empty watchlist.
     */
    fun getInstrumentsCached(cacheStrategy: CachePolicy): Flow<List<FeaturedEtfSummary>> =
        cachedResource(
            watchlistCache,
            cacheStrategy,
            "default_cache_key"
        ) {
            resourceFlow { instrumentsApiService.getWatchlist() }
        }
            .map { resource -> (resource as? Resource.Success)?.value.orEmpty() }

    override fun addRecentSearch(id: String) {
        // Moves the id to the front without duplicating it. For example, [a, b, c] plus b gives
        // [b, a, c].
        val newRecentSearches = recentSearches.toMutableList().apply {
            remove(id)
            add(0, id)
        }

        // Keeps at most the 10 most recent entries.
        recentSearches = newRecentSearches.let {
            if (it.count() > 10) {
                it.subList(0, 10)
            } else {
                it
            }
        }

        sharedPreferences
            .edit()
            .putString(RECENT_SEARCH_KEY, recentSearches.joinToString(","))
            .apply()
    }

    fun ensureRemoteData(refreshWhenCached: Boolean) {
        // At most one fetch runs at a time, and none runs after a full load. Callers can invoke
        // this freely on every observe.
        if (remoteDataLoaded || remoteDataFetching) return

        remoteDataFetching = true

        GlobalScope.launch(Dispatchers.IO) {
            // Only the init path passes true. It publishes the persisted responses immediately,
            // and the network results then overwrite them.
            if (refreshWhenCached) {
                // Publish the cached responses before requesting fresh data.
                instrumentResponseCache.read()?.let { cached ->
                    instrumentsState.value = cached.map { instrument ->
                        FeaturedEtfSummary(
                            instrument.id,
                            instrument.assetCode,
                            instrument.name,
                            instrument.displayName,
                            instrument.logoUrl,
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
                assetCategoryResponseCache.read()?.let { cached ->
                    assetCategoriesState.value = cached.map { category ->
                        AssetCategory(
                            category.id,
                            category.name,
                            category.description,
                            category.imageUrl,
                            category.instrumentIds
                        )
                    }
                }
            }

            try {
                // Categories are fetched and published before instruments, so by the time
                // instruments are set, the loaded check can already see them.
                val categoriesResponse = instrumentsApiService.getAssetCategories(Int.MAX_VALUE)
                if (!categoriesResponse.rawResponse.isSuccessful()) {
                    throw failureFor(categoriesResponse.rawResponse, categoriesResponse.errorBody)
                }

                // A missing body throws IllegalStateException, which neither catch handles. It
                // escapes the coroutine after finally runs.
                val categoriesBody = categoriesResponse.body ?: error("Required value was null.")
                val categoriesNetworkResults = categoriesBody.results

                if (categoriesNetworkResults != null) {
                    val categories = categoriesNetworkResults.map { c ->
                        AssetCategory(
                            c.id,
                            c.name,
                            c.description,
                            c.imageUrl,
                            c.instrumentIds
                        )
                    }
                    assetCategoriesState.value = categories
                    assetCategoryResponseCache.write(categoriesNetworkResults)
                }

                val instrumentsResponse = instrumentsApiService.getInstruments(
                    INSTRUMENT_FIELDS,
                    Int.MAX_VALUE,
                )

                if (!instrumentsResponse.rawResponse.isSuccessful()) {
                    throw failureFor(instrumentsResponse.rawResponse, instrumentsResponse.errorBody)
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
                            instrument.logoUrl,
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
                    // Only counts as loaded once both states are set. If the categories response
                    // had null results, the next ensureRemoteData call fetches everything again.
                    remoteDataLoaded = assetCategoriesState.value != null
                    instrumentResponseCache.write(networkInstruments)
                }
            } catch (e: ApiException) {
                e.printStackTrace()
            } catch (e: ApiErrorException) {
                e.printStackTrace()
            } finally {
                // Clearing the flag in finally lets the next call retry after any failure,
                // including exceptions that the two catch blocks do not handle.
                remoteDataFetching = false
            }
        }
    }

    /**
     * A parsable error body yields ApiErrorException with its display message. Otherwise only the
     * status code is kept, in ApiException.
     */
    private fun failureFor(status: ApiError, errorBody: ApiErrorBody?): Throwable {
        val errorJson = errorBody?.let(::parseErrorJson)

        return if (errorJson != null) {
            ApiErrorException(status.code, errorJson.displayMessage)
        } else {
            ApiException(status.code)
        }
    }

    companion object {
        private const val RECENT_SEARCH_KEY = "recent_stock_search"

        /**
         * Sent as a single comma-separated field list with getInstruments.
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

        val searchPredicates = listOf<(String, FeaturedEtfSummary) -> Boolean>(
            { t, i -> i is FeaturedEtfSummary && i.symbol.startsWith(t) },
            { t, i -> i.displayName.startsWith(t, ignoreCase = true) },
            { t, i -> i.displayName.contains(t, ignoreCase = true) },
            { t, i -> i is FeaturedEtfSummary && i.symbol.contains(t, ignoreCase = true) }
        )
    }
}
