package app.sdk

import android.app.Application
import android.content.ContextWrapper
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
    logger: Logger2
) : BaseViewModel(application, logger) {

    private val instrumentState = StateHolder<FeaturedEtfSummary>(viewModelScope)
    private val assetData = StateHolder<AssetData>(viewModelScope)
    private val orderState = StateHolder<Unit>(viewModelScope)
    private val fundingSettings = StateHolder<FundingSettingsWrapper>(viewModelScope)
    private val marketHours = StateHolder<MarketHours>(viewModelScope)
    private val currentTime = StateHolder<LocalDateTime>(viewModelScope)

    val orderTypeLabel: Flow<String> = flowOf(orderType).map { status ->
        when (status) {
            // Any other orderType throws, but only when this flow is collected. The lazy texts
            // below throw on first access, and estimatedValues throws on the first asset emission.
            OrderType.MARKET_SELL -> getStringRes(R.string.instrument_order_confirmation_sell)
            OrderType.MARKET_BUY -> getStringRes(R.string.instrument_order_confirmation_buy)
            OrderType.LIMIT_SELL -> getStringRes(R.string.instrument_order_confirmation_limit_sell)
            OrderType.LIMIT_BUY -> getStringRes(R.string.instrument_order_confirmation_limit_buy)
            else -> throw IllegalStateException("Unsupported order type")
        }
    }

    val confirmationTitle: String by lazy {
        when (orderType) {
            OrderType.MARKET_SELL,
            OrderType.LIMIT_SELL -> getStringRes(R.string.instrument_order_confirmation_to)
            OrderType.MARKET_BUY,
            OrderType.LIMIT_BUY -> getStringRes(R.string.instrument_order_confirmation_from)
            else -> throw IllegalStateException("Unsupported order type")
        }
    }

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

    val placeholderText: String by lazy {
        when {
            // A limit price wins over estimated shares, which wins over estimated price; with none
            // of them set the text is empty.
            limitPrice != null -> getStringRes(R.string.instrument_orderpad_limit_quantity)
            estimatedShares != null -> getStringRes(R.string.instrument_order_confirmation_estimated_shares)
            estimatedPrice != null -> getStringRes(R.string.instrument_order_confirmation_estimated_price)
            else -> ""
        }
    }

    val estimateText: CharSequence by lazy {
        if (limitPrice != null && estimatedPrice != null) {
            // For example, a limit price of 10 and estimatedPrice 3 format as 30.
            formatSignedPrefix(limitPrice.multiplyByDouble(estimatedPrice), true)
        } else if (estimatedShares != null) {
            formatSignedPrefix(estimatedShares, true)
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

    val instrument = instrumentState.flow.toStateFlow(viewModelScope)

    private val estimatedValues: Flow<CurrencyAmount?> = assetData.flow.map { asset ->
        when (orderType) {
            OrderType.MARKET_SELL -> asset.sellPrice
            OrderType.MARKET_BUY -> asset.buyPrice
            OrderType.LIMIT_SELL,
            OrderType.LIMIT_BUY -> limitPrice
            else -> throw IllegalStateException("Unsupported order type")
        }
    }.toStateFlow(viewModelScope)

    val estimate: Flow<CharSequence> = combine(
        estimatedValues.filterNotNull(),
        instrumentState.flow
    ) { price, state ->
        if (limitPrice != null && estimatedPrice != null) {
            // With both a limit price and estimatedPrice, this shows estimatedPrice itself, while
            // estimateText shows their product.
            estimatedPrice.toString()
        } else if (estimatedShares != null) {
            // The estimated amount is divided by the current price at the instrument's
            // quantityScale and shown without exponent notation.
            estimatedShares.divide(price, state.quantityScale).toPlainString()
        } else if (estimatedPrice != null) {
            // The current price is multiplied by estimatedPrice, so 25 and 2 format as 50.
            formatCurrencyAmount(price.multiplyByDouble(estimatedPrice), false)
        } else {
            ""
        }
    }

    val priceText: Flow<String> = combine(
        instrumentState.flow,
        estimatedValues.filterNotNull()
    ) { state, amount ->
        getFormattedString(
            R.string.instrument_order_confirmation_price,
            state.exchangeCode,
            formatCurrencyAmount(amount, true)
        )
    }

    // Finished loads fall back to a default fee; while loading only a present fee is shown
    val feesText: Flow<String> = fundingSettings.results.map { result ->
        if (result is Resource.Success || result is Resource.Failure) {
            result.data?.tradingFees?.fee ?: CurrencyAmounts.FALLBACK
        } else {
            result.data?.tradingFees?.fee
        }
    }.filterNotNull().map { amount ->
        getFormattedString(R.string.instrument_order_confirmation_fees, formatCurrencyAmount(amount, true))
    }

    /**
     * The flag is read once at construction, so later flag changes are not reflected.
     */
    val isTradingFeeInfoEnabled = flowOf(featureFlagManager.isFlagEnabled(FeatureFlag.IS_TRADING_FEE_INFO_ENABLED))

    private val marketOpen: Flow<String?> = combine(
        marketHours.flow,
        currentTime.flow
    ) { hours, time ->
        if (hours.isOpen(time)) null
        else MarketHours.format(Duration.between(time, hours.closeTime))
    }

    /**
     * The branch is fixed by orderType when the view model is built. Limit orders never read
     * market hours, and market orders only check whether marketOpen is null.
     */
    val marketStatusText: Flow<String?> = when (orderType) {
        OrderType.LIMIT_BUY -> instrument.filterNotNull().map { state ->
            limitPrice?.let { lp ->
                getFormattedString(
                    R.string.instrument_order_confirmation_market_order_limit_buy_description,
                    state.exchangeCode,
                    formatCurrencyAmount(lp, false)
                )
            }
        }
        OrderType.LIMIT_SELL -> instrument.filterNotNull().map { state ->
            limitPrice?.let { lp ->
                getFormattedString(
                    R.string.instrument_order_confirmation_market_order_limit_sell_description,
                    state.exchangeCode,
                    formatCurrencyAmount(lp, false)
                )
            }
        }
        else -> marketOpen.map { timeUntilOpen ->
            getStringRes(
                if (timeUntilOpen == null) R.string.instrument_order_confirmation_market_order_open_description
                else R.string.instrument_order_confirmation_market_order_closed_description
            )
        }
    }

    /**
     * This is false until instrument state has been set.
     */
    val hasQuote: Flow<Boolean> = instrument.map { it != null }

    val quoteSymbol: Flow<String> = instrumentState.flow.map { it.symbol }
    val exchangeName: Flow<String> = instrumentState.flow.map { state ->
        val category = FeatureCategory.values().find { it.code == state.exchangeCode }
        if (category != null) {
            SelectionFormatter.format(getContext() as ContextWrapper, category)
        } else {
            state.exchangeName
        }
    }

    private val _events = eventFlow()
    val events = _events
    val orderLoading = orderState.loading
    val orderErrors = errorEvents(orderState.errors, this, logger, null, 12)
    val isConfirmed = MutableStateFlow(false)
    /**
     * A MutableStateFlow only emits a changed value, so setting true again does not fire confirmed
     * a second time.
     */
    val confirmed: Flow<Unit> = isConfirmed.filter { it }.map { }

    var job: Job? = null

    override val screenName: String get() {
        return "stocks_jar_confirm"
    }

    override fun onStart() {
        super.onStart()
        // Refreshes market hours and the current time every two seconds while started
        val newJob = viewModelScope.launch {
            // The first refresh happens at once, and cancelling the job ends the loop at the delay
            // or at the isActive check.
            while (isActive) {
                marketHours.setValue(instrumentRepository.fetchMarketHours())
                currentTime.setValue(timeProvider.getTokenDetails())
                delay(2_000)
            }
        }
        // The new loop is launched before the old one is cancelled, so a repeated onStart still
        // leaves only one refresh loop running.
        job?.cancel()
        job = newJob
    }

    override fun onStop() {
        super.onStop()
        // Clearing the job means onStop never leaves a refresh loop running.
        job?.cancel()
        job = null
    }
}
