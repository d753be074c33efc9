package app.sdk

import com.minolia.api.crypto.json.AssetsResponse
import com.minolia.api.crypto.json.PriceData
import com.minolia.api.crypto.json.QuoteResponse
import java.math.BigDecimal
import java.time.LocalDateTime
import kotlinx.coroutines.flow.Flow

/**
 * Crypto data access. Cached reads go through one of the three caches, while quotes, orders and
 * status come straight from the API service as flows.
 */
class CryptoApiHolder(
    @JvmField val assetsStore: FeedStore,
    @JvmField val cryptoJarsCache: CryptoJarsCache,
    @JvmField val cryptoTransactionsCache: FeedStore,
    @JvmField val cryptoTransactionCache: ReminderStore,
    @JvmField val cryptoApiService: CryptoApi,
) : ApiService {

    /** The crypto assets with their prices, kept in the assets store under one key. */
    override fun getFeed(cacheStrategy: CachePolicy): Flow<Resource<List<CryptoCoin>>> =
        cachedResource(assetsStore, cacheStrategy, ASSETS_KEY) {
            FlowBuilder.mapData(asFlow { resourceFromResponse { cryptoAssetsSuspend() } }) { page ->
                page.results.orEmpty().map { it.toCryptoCoin() }
            }
        }.castData()

    override fun cryptoJars(currency: Currency, cacheStrategy: CachePolicy): Flow<Resource<List<Jar.CryptoJar>>> =
        // The block is passed to the cache helper rather than run here. The network flows are
        // therefore built only if the helper invokes it.
        cachedResourceDefault(cryptoJarsCache, cacheStrategy) {
            // The asset feed is read under the same policy as the jars, so a forced refresh
            // refreshes both. The asset feed goes in as the first flow.
            combineResources(getFeed(cacheStrategy), asFlow { resourceFromResponse { getCryptoJars(this) } }) { coins, jars ->
                CryptoJarsMapper(currency).invoke(coins, jars)
            }
        }.castData()

    override fun createCurrencyExchangeSession(
        flowType: QuoteDirection,
        cryptoPair: CurrencyPair,
        fiatPair: CurrencyPair,
        kind: AssetType,
    ): Flow<Resource<QuoteResponse>> {
        // Kind CRYPTO prices the request from the crypto pair. Any other kind prices it from
        // the fiat pair.
        val priced = if (kind == AssetType.CRYPTO) cryptoPair else fiatPair
        val data = PriceData(priced.amount.toPlainString(), priced.assetCode.code, AssetTypeMapper.serialize(priced.asset))
        return asFlow { resourceFromResponse { createQuoteFlow(flowType, fiatPair, cryptoPair, data, this) } }
    }

    /**
     * Transactions in the date range, newest first as the API lists them, each priced in the
     * user's currency; cached per range.
     */
    override fun fetchList(
        currency: Currency,
        ub: ComparableRange<LocalDateTime>,
        cacheStrategy: CachePolicy,
    ): Flow<Resource<List<CryptoTransaction>>> =
        cachedResource(cryptoTransactionsCache, cacheStrategy, DateRangeFormatter.format(ub)) {
            combineResources(getFeed(cacheStrategy), asFlow { resourceFromResponse { getAssetOrders(this, ub) } }) { coins, orders ->
                orders.results.orEmpty().map { CryptoOrderMapper.createOrder(it, coins, currency) }
            }
        }.castData()

    override fun fetchByKey(
        orderId: String,
        currency: Currency,
        cacheStrategy: CachePolicy,
    ): Flow<Resource<CryptoTransaction>> =
        // Keyed by orderId, so each transaction is cached on its own. Same shape as the jars:
        // the asset feed combined with the order fetched by orderId.
        cachedResource(cryptoTransactionCache, cacheStrategy, orderId) {
            combineResources(getFeed(cacheStrategy), asFlow { resourceFromResponse { cryptoApiService.getAssetOrder(orderId) } }) { coins, order ->
                CryptoOrderMapper.createOrder(order, coins, currency)
            }
        }.castData()

    /** Executes the quote for the account. No cache is involved here. */
    override fun confirmOrder(quoteId: String, accountId: String): Flow<Resource<Unit>> =
        asFlow { resourceFromResponse { QuoteExecuteCoroutine(quoteId, accountId, this).execute() } }

    /** The price of one unit: a quote for the pair's amounts, priced from the crypto pair. */
    override fun createOrder(
        flowType: QuoteDirection,
        cryptoPair: CurrencyPair,
        fiatPair: CurrencyPair,
    ): Flow<Resource<QuoteResponse>> = createCurrencyExchangeSession(flowType, cryptoPair, fiatPair, AssetType.CRYPTO)

    private companion object {
        const val ASSETS_KEY = "crypto_assets"
    }
}

/** The caches hold values of any type; each key holds the one type its call puts there. */
@Suppress("UNCHECKED_CAST")
private fun <T> Flow<Resource<Any>>.castData(): Flow<Resource<T>> = this as Flow<Resource<T>>

/** An asset of the list with its index price, in the price's currency at two digits, and its day's change. */
private fun AssetsResponse.toCryptoCoin() = CryptoCoin(
    asset = AssetInfo(
        code = AssetCode.fromCode(assetCode),
        name = name,
        symbol = symbol,
        symbolPosition = if (symbolPosition == "prefix") SymbolPosition.LEADING else SymbolPosition.TRAILING,
        precision = precision,
        description = description,
    ),
    priceAmount = CurrencyPair(AssetType.CURRENCY, AssetCode.fromCode(indexPrice.assetCode), BigDecimal(indexPrice.value), 2),
    change = marketInfo.priceChangePercentage / 100,
    changeValue = marketInfo.priceChange24h,
)
