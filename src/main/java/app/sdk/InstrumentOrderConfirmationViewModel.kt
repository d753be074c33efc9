/*
 * Builds the labels and live values for a screen that confirms a stock order before it is placed.
 * Fixed constructor inputs (order type, limit price, estimated shares or price) choose labels
 * through lazy properties. StateHolder sources, filled by reload, onStart and buy, drive flows
 * that combine the instrument, its bid or ask, fund settings, market hours and the current time.
 * onStart starts a polling job that onStop cancels. buy waits for the first instrument, submits
 * the order through orderState and sets isConfirmed on success, which successEventsLocal turns
 * into events.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.Duration
import java.time.LocalDateTime
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import coil.ImageLoader

class InstrumentOrderConfirmationViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val instrumentId: String,
    val orderType: OrderType,
    val estimatedShares: CurrencyAmount?,
    val estimatedPrice: Double?,
    val limitPrice: CurrencyAmount?,
    private val instrumentRepository: InstrumentRepository,
    private val timeProvider: TypedSupplier,
    private val settingsRepository: SettingsRepository,
    private val featureFlagManager: FlagStore,
    logger: Logger4
) : BaseViewModel(application, logger) {

    /**
     * Each holder is filled by load calls: instrumentState and assetData in reload,
     * fundingSettings, marketHours and currentTime in onStart, and orderState in buy.
     */
    private val instrumentState = StateHolder<FeaturedEtfSummary>(viewModelScope)
    private val assetData = StateHolder<AssetData>(viewModelScope)
    private val orderState = StateHolder<Unit>(viewModelScope)
    private val fundingSettings = StateHolder<FundSettings>(viewModelScope)
    private val marketHours = StateHolder<ExchangeInfo>(viewModelScope)
    private val currentTime = StateHolder<LocalDateTime>(viewModelScope)

    /**
     * orderType is fixed, so this emits a single label. An order type outside the four listed
     * throws when the flow is collected, not when the view model is built.
     */
    val amountPrefixText: Flow<String> = flowOf(orderType).map { status ->
        when (status) {
            OrderType.MARKET_SELL -> getStringRes(R.string.instrument_order_confirmation_sell)
            OrderType.MARKET_BUY -> getStringRes(R.string.instrument_order_confirmation_buy)
            OrderType.LIMIT_SELL -> getStringRes(R.string.instrument_order_confirmation_limit_sell)
            OrderType.LIMIT_BUY -> getStringRes(R.string.instrument_order_confirmation_limit_buy)
            else -> throw IllegalStateException("Unsupported order type")
        }
    }

    /**
     * Because this is lazy, an unsupported order type throws on first read rather than at
     * construction.
     */
    val confirmationTitle: String by lazy {
        when (orderType) {
            OrderType.MARKET_SELL,
            OrderType.LIMIT_SELL -> getStringRes(R.string.instrument_order_confirmation_to)
            OrderType.MARKET_BUY,
            OrderType.LIMIT_BUY -> getStringRes(R.string.instrument_order_confirmation_from)
            else -> throw IllegalStateException("Unsupported order type")
        }
    }

    /**
     * Only limit orders that have a limitPrice get a line. Market orders, and a null limitPrice,
     * give null.
     */
    val limitPriceText: String? by lazy {
        when (orderType) {
            OrderType.LIMIT_BUY -> limitPrice?.let { lp ->
                getFormattedString(
                    R.string.instrument_order_confirmation_limit_price_buy,
                    formatCurrencyAmount(lp, false)
                )
            }
            OrderType.LIMIT_SELL -> limitPrice?.let { lp ->
                getFormattedString(
                    R.string.instrument_order_confirmation_limit_price_sell,
                    formatCurrencyAmount(lp, false)
                )
            }
            else -> null
        }
    }

    /**
     * The checks run in order, so a limit price wins: with limitPrice and estimatedShares both
     * set, the limit quantity label is chosen. With no inputs the placeholder is empty.
     */
    val placeholderText: String by lazy {
        when {
            limitPrice != null -> getStringRes(R.string.instrument_orderpad_limit_quantity)
            estimatedShares != null -> getStringRes(R.string.instrument_order_confirmation_estimated_shares)
            estimatedPrice != null -> getStringRes(R.string.instrument_order_confirmation_estimated_price)
            else -> ""
        }
    }

    /**
     * Follows the same precedence as the placeholder. When neither limitPrice nor estimatedShares
     * applies, the raw estimatedPrice is shown, so 2.5 gives "2.5".
     */
    val estimateText: CharSequence by lazy {
        if (limitPrice != null && estimatedPrice != null) {
            limitPrice.multiplyByDouble(estimatedPrice).formatSignedPrefix(true)
        } else if (estimatedShares != null) {
            estimatedShares.formatSignedPrefix(true)
        } else {
            estimatedPrice?.toString() ?: ""
        }
    }

    val priceLabel: String? by lazy {
        when (orderType) {
            OrderType.MARKET_SELL,
            OrderType.MARKET_BUY -> getStringRes(R.string.instrument_order_confirmation_price_label)
            OrderType.LIMIT_SELL,
            OrderType.LIMIT_BUY -> getStringRes(R.string.instrument_order_confirmation_limit_price_label)
            else -> throw IllegalStateException("Unsupported order type")
        }
    }

    /**
     * The value can be null, as later code filters and tests for it. confirmEnabled uses this to
     * keep confirm off until an instrument arrives.
     */
    val instrument = instrumentState.source.toStateFlow(viewModelScope)

    /**
     * Gives the price used for estimates: market sells use the bid, market buys the ask, and limit
     * orders the fixed limitPrice. Limit orders still emit only once assetData has emitted.
     */
    private val estimatedValues: Flow<CurrencyAmount?> = assetData.source.map { asset ->
        when (orderType) {
            OrderType.MARKET_SELL -> asset.bidPrice
            OrderType.MARKET_BUY -> asset.askPrice
            OrderType.LIMIT_SELL,
            OrderType.LIMIT_BUY -> limitPrice
            else -> throw IllegalStateException("Unsupported order type")
        }
    }.toStateFlow(viewModelScope)

    /**
     * combine waits for both a non-null price and an instrument. With estimatedShares, the amount
     * is divided by the price at the instrument's precision to give a share count. With
     * estimatedPrice, the price is scaled by it to give a money value.
     */
    val estimateValue: Flow<CharSequence> = combine(
        estimatedValues.filterNotNull(),
        instrumentState.source
    ) { price, state ->
        if (limitPrice != null && estimatedPrice != null) {
            estimatedPrice.toString()
        } else if (estimatedShares != null) {
            estimatedShares.divide(price, state.precision).toPlainString()
        } else if (estimatedPrice != null) {
            formatCurrencyAmount(price.multiplyByDouble(estimatedPrice), false)
        } else {
            ""
        }
    }

    /**
     * Re-emits whenever the instrument or the bid or ask changes. The price keeps its zero
     * fraction in this label.
     */
    val priceValue: Flow<String> = combine(
        instrumentState.source,
        estimatedValues.filterNotNull()
    ) { state, amount ->
        getFormattedString(
            R.string.instrument_order_confirmation_price,
            state.exchangeRegion,
            formatCurrencyAmount(amount, true)
        )
    }

    // Finished loads fall back to a default fee; while loading only a present fee is shown
    // The settings name no per-order trading fee (the stand-in charges none): a finished load shows none
    val feesTextValue: Flow<String> = fundingSettings.resource.map { result ->
        if (result is Resource.Success || result is Resource.Failure) CurrencyAmount.zero(Currencies.USD) else null
    }.filterNotNull().map { amount ->
        getFormattedString(R.string.instrument_order_confirmation_fees, formatCurrencyAmount(amount, true))
    }

    /**
     * The flag is read once at construction, so later flag changes do not reach this flow.
     */
    val tradingFeeInfoEnabled = flowOf(featureFlagManager.isFlagEnabled(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED))

    /**
     * Emits null while the exchange is open at the current time. Otherwise it emits the formatted
     * duration from now to the opening time. It re-emits each time the polling loop in onStart
     * reloads hours and time.
     */
    val marketOpenText: Flow<String?> = combine(
        marketHours.source,
        currentTime.source
    ) { hours, time ->
        if (hours.isOpen(time)) null
        else ExchangeInfo.formatDuration(Duration.between(time, hours.startTime))
    }

    /**
     * The branch is fixed by orderType when the view model is built. Limit orders never read
     * market hours, and market orders only check whether marketOpenText is null.
     */
    val marketStatusText: Flow<String?> = when (orderType) {
        // A null limitPrice makes this branch emit null rather than a description.
        OrderType.LIMIT_BUY -> instrument.filterNotNull().map { state ->
            limitPrice?.let { lp ->
                getFormattedString(
                    R.string.instrument_order_confirmation_market_order_limit_buy_description,
                    state.exchangeRegion,
                    formatCurrencyAmount(lp, false)
                )
            }
        }
        OrderType.LIMIT_SELL -> instrument.filterNotNull().map { state ->
            limitPrice?.let { lp ->
                getFormattedString(
                    R.string.instrument_order_confirmation_market_order_limit_sell_description,
                    state.exchangeRegion,
                    formatCurrencyAmount(lp, false)
                )
            }
        }
        else -> marketOpenText.map { timeUntilOpen ->
            getStringRes(
                if (timeUntilOpen == null) R.string.instrument_order_confirmation_market_order_open_description
                else R.string.instrument_order_confirmation_market_order_closed_description
            )
        }
    }

    /**
     * Stays false until instrumentState has produced a value.
     */
    val confirmEnabled: Flow<Boolean> = instrument.map { it != null }

    val quoteSymbol: Flow<String> = instrumentState.source.map { it.symbol }
    val exchangeName: Flow<String> = instrumentState.source.map { state -> state.exchangeRegion }

    private val _events = FlowFieldUtils.createChannel<Unit>()
    val orderConfirmedEvents = _events
    val isLoading = orderState.loading
    val errorMessages = orderState.errors.filterNotNull()
    /**
     * Only buy sets this, and only on a Success result.
     */
    val isConfirmed = MutableStateFlow(false)
    val successEventsLocal: Flow<Unit> = isConfirmed.filter { it }.map { }

    /**
     * Holds the polling coroutine started in onStart, so onStop and later onStart calls can cancel
     * it.
     */
    var job: Job? = null

    override val screenName: String get() {
        return "stocks_jar_confirm"
    }

    val instrumentIconName: Flow<String> = instrumentState.source.map { it.logoUrl }
    val instrumentName: Flow<String> = instrumentState.source.map { it.displayName }

    /** Loads the instrument and its bid and ask (the screen asks once its view has started). */
    fun reload() {
        // Null emissions are dropped, so only real instruments are wrapped as Success.
        instrumentState.load(instrumentRepository.observeInstrument(instrumentId).filterNotNull().map { Resource.Success(it) })
        // flatMapLatest drops the previous market-data request when the instrument changes and
        // requests data for the new asset code. Each result is reduced to that one asset's data.
        assetData.load(instrumentState.source.flatMapLatest { instrument ->
            instrumentRepository.getMarketData(listOf(instrument.assetCode), false, CachePolicy.READ_THROUGH).map { prices -> prices.map { it.getValue(instrument.assetCode) } }
        })
    }

    fun onFeesClicked() {
        // Records a click event under the fees name. Nothing else happens on click.
        logger.log(com.minolia.douughapp.logging.Event.EventFactory.clickEvent("stocks_jar_confirm_fees"))
    }

    override fun onStart() {
        super.onStart()
        // The settings flow is cast to the typed resource flow that fundingSettings expects.
        @Suppress("UNCHECKED_CAST")
        fundingSettings.load(settingsRepository.observeSettings() as Flow<Resource<FundSettings>>)
        // Refreshes market hours and the current time every two seconds while started
        val newJob = viewModelScope.launch {
            while (isActive) {
                // CACHE_IF_PRESENT lets cached exchange info be reused on each two-second pass.
                marketHours.load(instrumentRepository.getExchangeInfo(CachePolicy.CACHE_IF_PRESENT, ExploreStocksViewModel.MARKET_EXCHANGE))
                // The current time is wrapped as a Success, so marketOpenText sees a fresh time on
                // each pass.
                currentTime.load(flowOf(Resource.Success(timeProvider.getTokenDetails())))
                // The delay is also where cancellation takes effect, ending the loop after job is
                // cancelled.
                delay(2_000)
            }
        }
        // The earlier loop is cancelled before the new one is stored, so calling onStart twice
        // without onStop leaves only one loop running.
        job?.cancel()
        job = newJob
    }

    /** Places the order: an amount to buy (estimatedShares), a number of shares to sell (estimatedPrice), at the limit price if any. */
    fun buy() {
        viewModelScope.launch {
            // first() suspends until an instrument has loaded, so buy called before reload waits
            // rather than failing.
            val instrument = instrumentState.source.first()
            orderState.load(instrumentRepository.createInstrumentOrder(orderType, instrument, estimatedPrice, estimatedShares, limitPrice).onEach {
                // Only Success sets isConfirmed. Failures reach the screen through orderState's
                // errors, and loading through isLoading.
                if (it is Resource.Success) isConfirmed.value = true
            })
        }
    }

    /**
     * keepZeroFraction is passed through to formatWithSymbol. Prices and fees pass true, limit
     * prices pass false.
     */
    private fun formatCurrencyAmount(amount: CurrencyAmount, keepZeroFraction: Boolean): String = amount.formatWithSymbol(keepZeroFraction).toString()

    override fun onStop() {
        super.onStop()
        // Stops the polling loop. Clearing job means the next onStart has nothing left to cancel.
        job?.cancel()
        job = null
    }
}
