/*
 * Drives the order confirmation screen: while started, it keeps requesting a fresh exchange quote
 * and builds display strings from that quote, the matching coin from the crypto feed and the
 * user's currency. onStart launches the quote loop and loads the feed and the account. The
 * formatted flows emit only after quote, coin and currency have each produced a value.
 * confirmOrder takes the current quote and account, stops the loop and submits the order into
 * orderResult. Whether fromAsset equals sourceAssetCode decides which side appears as currency and
 * which as crypto.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.math.BigDecimal
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import coil.ImageLoader

class OrderPadConfirmationViewModel(
    application: Application,
    logger: Logger,
    private val imageLoader: ImageLoader,
    val confirmationEntryRequest: ConfirmationEntryRequest,
    private val accountsRepository: AccountsRepository,
    private val cryptoRepository: ApiService,
    currencyRepository: CurrencyRepository
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "order_pad_confirm"

    /**
     * Handle of the running quote loop; onStart replaces it, while confirmOrder and onStop cancel
     * it.
     */
    var quoteRefreshJob: Job? = null

    var currencyFlow: Flow<Currency>? = null

    private val refreshTrigger = StateHolder<Unit>(viewModelScope)

    /**
     * Spending account loaded in onStart; confirmOrder waits for its first value to get the
     * account id.
     */
    private val accountsState = StateHolder<AccountItem>(viewModelScope)

    private val _isLoading = MutableStateFlow(false)
    val isLoadingState: Flow<Boolean> = _isLoading

    private val _isVisibleState = MutableStateFlow(true)
    val isVisibleState: Flow<Boolean> = _isVisibleState

    private val _isSourceLoadingState = MutableStateFlow(false)

    /**
     * Emits Unit each time the source-loading flag changes to true; false values are dropped.
     */
    val loadingState: Flow<Unit> = _isSourceLoadingState.filter { it }.map { }

    private val _uiEvents = MutableSharedFlow<Any>()
    val uiEvents: Flow<Any> = _uiEvents

    private val _navigationEvents = MutableSharedFlow<Any>()
    val navigationEvents: Flow<Any> = _navigationEvents

    private val quoteSession = StateHolder<CurrencyExchangeSession>(viewModelScope)

    private val orderResultSession = StateHolder<CurrencyExchangeSession>(viewModelScope)

    val noOpAction: Flow<() -> Unit>

    private val cryptoAssetState: StateHolder<List<CryptoCoin>>

    private val pendingState: MutableStateFlow<Any?>

    val quoteSessionState: Flow<Resource<CurrencyExchangeSession>>

    /**
     * Starts true and is cleared the first time sourceAmount computes a value, so it is only
     * cleared while sourceAmount is being collected.
     */
    val isQuoteLoading: MutableStateFlow<Boolean>

    val sourceAmount: Flow<String>

    val pairQuantityLabel: Flow<String>

    val destinationAmount: Flow<String>

    val priceAmount: Flow<String>

    val sourceLabelState: Flow<String>

    val orderTypeLabel: Flow<String>

    val assetDetailsState: Flow<Pair<String, Int>>

    init {
        val currencies = currencyRepository.observeCurrency()
        noOpAction = flowOf { }
        cryptoAssetState = StateHolder(viewModelScope)
        pendingState = MutableStateFlow(null)
        quoteSessionState = quoteSession.resource
        // Picks the feed entry whose asset code equals destinationAssetCode; if no entry matches,
        // first throws NoSuchElementException in the collecting flow.
        val confirmationAssetDetails: Flow<CryptoCoin> =
            cryptoAssetState.source.map { list ->
                list.first { it.asset.code == confirmationEntryRequest.destinationAssetCode }
            }
        isQuoteLoading = MutableStateFlow(true)
        MutableStateFlow(false)

        sourceAmount = combine(
            quoteSession.source,
            confirmationAssetDetails,
            currencies
        ) { quote, cryptoAsset, currency ->
            isQuoteLoading.value = false
            // When fromAsset equals sourceAssetCode, the source line shows the quote's crypto
            // destination amount with the asset symbol; otherwise it shows the quote's source in
            // the user's currency.
            if (confirmationEntryRequest.fromAsset == confirmationEntryRequest.sourceAssetCode) {
                MoneyFormatAndFieldMath.formatAssetAmountWithSymbol(cryptoAsset.asset, quote.destination.amount, false).toString()
            } else {
                MoneyFormatAndFieldMath.formatWithSymbol(quote.source.toCurrencyAmount(currency), false).toString()
            }
        }

        // Chosen once from the request at construction; the flow emits that single value.
        pairQuantityLabel = flowOf(
            if (confirmationEntryRequest.fromAsset == confirmationEntryRequest.sourceAssetCode) {
                getString(R.string.order_pad_confirmation_amount)
            } else {
                getString(R.string.order_pad_confirmation_quantity)
            }
        )

        // Mirror of sourceAmount: the side that sourceAmount shows as crypto is shown here as
        // currency, and the reverse, with the signed format used for crypto.
        destinationAmount = combine(
            quoteSession.source,
            confirmationAssetDetails,
            currencies
        ) { quote, cryptoAsset, currency ->
            if (confirmationEntryRequest.fromAsset == confirmationEntryRequest.sourceAssetCode) {
                MoneyFormatAndFieldMath.formatWithSymbol(quote.source.toCurrencyAmount(currency), false).toString()
            } else {
                MoneyFormatAndFieldMath.formatSignedAmount(cryptoAsset.asset, quote.destination.amount)
            }
        }

        // For example, with fromAsset equal to sourceAssetCode and a destination code of BTC, the
        // text is "1 BTC = " followed by the formatted price; otherwise only the formatted price
        // is shown.
        priceAmount = combine(
            quoteSession.source,
            confirmationAssetDetails,
            currencies
        ) { quote, _, currency ->
            if (confirmationEntryRequest.fromAsset == confirmationEntryRequest.sourceAssetCode) {
                "1 ${confirmationEntryRequest.destinationAssetCode} = ${
                    MoneyFormatAndFieldMath.formatWithSymbol(quote.price.toCurrencyAmount(currency), false)
                }"
            } else {
                MoneyFormatAndFieldMath.formatWithSymbol(quote.price.toCurrencyAmount(currency), false).toString()
            }
        }

        sourceLabelState = flowOf(
            if (confirmationEntryRequest.direction == QuoteDirection.BUY_FLOW) {
                getString(R.string.order_pad_confirmation_summary_prefix_from_account)
            } else {
                getString(R.string.order_pad_confirmation_summary_prefix_to_account)
            }
        )

        orderTypeLabel = flowOf(
            if (confirmationEntryRequest.direction == QuoteDirection.BUY_FLOW) {
                getString(R.string.order_pad_type_buy_text)
            } else {
                getString(R.string.order_pad_type_sell_text)
            }
        )

        // The icon falls back to the unknown-crypto drawable when CoinIconMapper has no entry for
        // the code.
        assetDetailsState = confirmationAssetDetails.map { cryptoAsset ->
            Pair(
                cryptoAsset.asset.name,
                CoinIconMapper.iconFor(cryptoAsset.asset.code) ?: R.drawable.ic_crypto_unknown_small
            )
        }
    }

    val accountBadgeWrapper by lazy { AccountDescriptor(R.drawable.ic_jar_transfer_icon_spending) }

    override fun onStart() {
        super.onStart()
        // Cancels any earlier loop, so a repeated onStart never leaves two loops requesting
        // quotes.
        quoteRefreshJob?.cancel()

        // Requests a fresh quote repeatedly until the flow is cancelled.
        quoteRefreshJob = channelFlow<Unit> {
            // Runs until the collecting side is cancelled, which closes the channel; cancelling
            // quoteRefreshJob also interrupts the delay between requests.
            while (!isClosedForSend) {
                // The base is CURRENCY only when fromAsset equals the source asset code. Any
                // other request is based on CRYPTO.
                val baseAssetType =
                    if (confirmationEntryRequest.fromAsset == confirmationEntryRequest.sourceAssetCode) {
                        AssetType.CURRENCY
                    } else {
                        AssetType.CRYPTO
                    }
                // The source side is always sent as CURRENCY with precision 2, whichever side is
                // the base.
                val sourcePair = CurrencyPair(
                    asset = AssetType.CURRENCY,
                    assetCode = confirmationEntryRequest.sourceAssetCode,
                    amount = BigDecimal(confirmationEntryRequest.sourceAmount),
                    precision = 2
                )
                // Precision must be positive, or require throws IllegalArgumentException and the
                // loop ends; BigDecimal likewise throws NumberFormatException if either amount
                // string is not a number.
                require(confirmationEntryRequest.precision > 0) { "createCrypto needs a precision > 0" }
                val destinationPair = CurrencyPair(
                    asset = AssetType.CRYPTO,
                    assetCode = confirmationEntryRequest.destinationAssetCode,
                    amount = BigDecimal(confirmationEntryRequest.destinationAmount),
                    precision = confirmationEntryRequest.precision
                )
                // The destination pair is passed before the source pair; each response is mapped
                // to a CurrencyExchangeSession before being handed to quoteSession.
                quoteSession.load(
                    FlowBuilder.mapData(cryptoRepository.createCurrencyExchangeSession(
                        confirmationEntryRequest.direction,
                        destinationPair,
                        sourcePair,
                        baseAssetType
                    )) { CurrencyExchangeSession.of(it) }
                )
                delay(TimeoutConstants.DEFAULT_TIMEOUT_MILLIS)
            }
        }.launchIn(viewModelScope)

        // The feed and account loads start after the quote loop is launched; the display flows
        // wait on the feed, and confirmOrder waits on the account.
        cryptoAssetState.load(cryptoRepository.getFeed(CachePolicy.READ_THROUGH))
        accountsState.load(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT))
    }

    /** The order placed: the latest quote executed from the spending account. */
    val orderResult = StateHolder<Unit>(viewModelScope)

    fun confirmOrder() {
        viewModelScope.launch {
            // Each first() suspends until its source has a value, so an order is sent only once
            // both a quote and an account exist.
            val quote = quoteSession.source.first()
            val account = accountsState.source.first()
            quoteRefreshJob?.cancel()
            orderResult.load(cryptoRepository.confirmOrder(quote.id, account.id.value))
        }
    }

    override fun onStop() {
        quoteRefreshJob?.cancel()
        super.onStop()
    }
}
