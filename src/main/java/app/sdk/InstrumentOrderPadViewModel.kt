package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import coil.ImageLoader
import com.minolia.douughapp.R
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

/**
 * The stock order pad (InstrumentOrderPadFragment, the first screen of the order flow): a market order is typed as an
 * amount of money or a number of shares (the switcher), a limit order as a price and a number of shares. Buying is
 * held to the trading jar's buying power, selling to the shares held (more than held offers to sell them all).
 * A valid entry goes to the order flow (navigationFlow, quantityNavigationFlow or submitFlow).
 */
class InstrumentOrderPadViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val instrumentId: String,
    val instrumentRepository: InstrumentRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /** The sell-all warning sheet's texts. */
    class Warning(val title: String, val message: String, val confirm: String, val cancel: String)

    private val instrumentState = StateHolder<FeaturedEtfSummary>(viewModelScope)
    private val priceState = StateHolder<AssetData>(viewModelScope)
    private val jarState = StateHolder<Jar.TradingJar>(viewModelScope)

    private val orderType = MutableStateFlow<OrderType?>(null)
    /** A market order typed as shares (else as money). */
    private val byQuantity = MutableStateFlow(false)
    private var focusedInput = R.id.limit_price_input
    private val marketInput = CurrencyAmountAccumulator()
    private val limitPriceInput = CurrencyAmountAccumulator()
    private val limitQuantityInput = CurrencyAmountAccumulator()

    private val isBuy get() = orderType.value?.side == "buy"
    private val isLimit get() = orderType.value?.orderType == "limit"

    override val screenName: String get() = if (isBuy) "stocks_jar_buy_orderpad" else "stocks_jar_sell_orderpad"

    val errorFlow = MutableStateFlow<Pair<Int, String>?>(null)
    val sweeperFlow = FlowFieldUtils.createChannel<Unit>()
    val navigationFlow = FlowFieldUtils.createChannel<CurrencyAmount>()
    val quantityNavigationFlow = FlowFieldUtils.createChannel<Double>()
    val submitFlow = FlowFieldUtils.createChannel<Pair<Double, CurrencyAmount>>()
    val confirmationFlow = FlowFieldUtils.createChannel<Warning>()
    /** Leaving the whole order: nothing in the pad asks for it yet. */
    val dismissFlow = FlowFieldUtils.createChannel<Unit>()

    private val type = orderType.filterNotNull()
    val resultFlow: Flow<String> = type.map {
        getString(if (it.orderType == "limit") R.string.instrument_orderpad_type_limit else R.string.instrument_orderpad_type_market)
    }
    val resultEvents: Flow<Boolean> = orderType.map { it != null }
    val listVisibilityFlow: Flow<Boolean> = type.map { it.orderType == "market" }
    val limitVisibilityFlow: Flow<Boolean> = type.map { it.orderType == "limit" }
    val toggleFlow: Flow<Boolean> = listVisibilityFlow
    val decimalDelimiterFlow: Flow<Char> = flowOf('.')

    val iconPlaceholder: Int get() = R.drawable.ic_stock_blk
    val iconFlow: Flow<String> = instrumentState.source.map { it.logoUrl }
    val nameFlow: Flow<String> = instrumentState.source.map { it.displayName }

    /** The price an order is estimated at: the ask to buy, the bid to sell. */
    private val price: Flow<CurrencyAmount> = combine(priceState.source, type) { data, t -> if (t.side == "buy") data.askPrice else data.bidPrice }
    val priceFlow: Flow<CharSequence> = price.map { it.formatWithSymbol(true) }

    val marketPrefixFlow: Flow<String> = combine(instrumentState.source, byQuantity) { instrument, shares ->
        if (shares) instrument.symbol else instrument.currency.symbol
    }
    val marketAmountFlow: Flow<String> = marketInput.result.map { it.displayText.ifEmpty { "0" }.toString() }
    val estimateFlow: Flow<String> = combine(instrumentState.source, price, byQuantity, marketInput.result) { instrument, price, shares, input ->
        val amount = input.amount?.amount?.takeIf { it.signum() > 0 } ?: return@combine ""
        if (shares) "~" + CurrencyAmount(price.currency, amount.multiply(price.amount)).formatWithSymbol(true)
        else "~" + CurrencyAmount(price.currency, amount).divide(price, instrument.precision).toPlainString() + " " + instrument.symbol
    }
    val limitPriceFlow: Flow<String> = limitPriceInput.result.map { it.displayText.toString() }
    val limitQuantityFlow: Flow<String> = limitQuantityInput.result.map { it.displayText.toString() }
    val limitTotalFlow: Flow<String> = combine(instrumentState.source, limitPriceInput.result, limitQuantityInput.result) { instrument, limit, quantity ->
        if (limit.amount == null || quantity.amount == null) ""
        else CurrencyAmount(instrument.currency, limit.amount.amount.multiply(quantity.amount.amount)).formatWithSymbol(true).toString()
    }

    /** The shares of this instrument the trading jar holds. */
    private val held: Flow<BigDecimal> = jarState.source.map { jar -> heldIn(jar) }
    val balanceLabelFlow: Flow<String> = type.map { getString(if (it.side == "buy") R.string.instrument_orderpad_buying_power else R.string.instrument_orderpad_shares_held) }
    val balanceFlow: Flow<CharSequence> = combine(type, jarState.source, instrumentState.source) { t, jar, instrument ->
        if (t.side == "buy") jar.availableCash.formatWithSymbol(true) else heldIn(jar).stripTrailingZeros().toPlainString() + " " + instrument.symbol
    }
    val balanceButtonFlow: Flow<String?> = combine(type, held) { t, shares ->
        if (t.side == "sell" && shares.signum() > 0) getString(R.string.instrument_orderpad_sell_all) else null
    }
    val buttonEnabledFlow: Flow<Boolean> = combine(type, marketInput.result, limitPriceInput.result, limitQuantityInput.result, priceState.source) { t, market, limit, quantity, _ ->
        if (t.orderType == "limit") limit.amount?.amount.isPositive() && quantity.amount?.amount.isPositive() else market.amount?.amount.isPositive()
    }

    private val <T> StateHolder<T>.current: T? get() = (state.value as? Resource.Success<T>)?.data

    private fun BigDecimal?.isPositive() = this != null && signum() > 0

    private fun heldIn(jar: Jar.TradingJar): BigDecimal = jar.assetHoldings.firstOrNull { it.summary.id == instrumentId }?.quantity ?: BigDecimal.ZERO

    private var initialized = false

    /**
     * Loads the instrument, its bid and ask and the trading jar (the screen asks once its view has started). The loads
     * run as long as the view model: a view made again (back from the order type picker) starts none anew, or the
     * action key would find the jar reloading and do nothing.
     */
    fun initialize() {
        if (initialized) return
        initialized = true
        // The three inputs are in the instrument's currency.
        instrumentState.load(instrumentRepository.observeInstrument(instrumentId).filterNotNull().onEach { instrument ->
            listOf(marketInput, limitPriceInput, limitQuantityInput).forEach { it.setCurrency(instrument.currency) }
        }.map { Resource.Success(it) })
        priceState.load(instrumentState.source.flatMapLatest { instrument ->
            instrumentRepository.getMarketData(listOf(instrument.assetCode), false, CachePolicy.READ_THROUGH).map { prices -> prices.map { it.getValue(instrument.assetCode) } }
        })
        jarState.load(instrumentRepository.getTradingJar(CachePolicy.NETWORK_ONLY))
    }

    /** The order flow's type (the picker may change it): the entry starts again. */
    fun setOrderType(type: OrderType) {
        orderType.value = type
        byQuantity.value = false
        listOf(marketInput, limitPriceInput, limitQuantityInput).forEach { it.clear() }
        errorFlow.value = null
    }

    fun onOrderTypeClick() = sweeperFlow.post(Unit)

    fun onToggleInputTypeClick() {
        byQuantity.value = !byQuantity.value
        marketInput.clear()
        errorFlow.value = null
    }

    /** Sell all: the shares held, typed as shares. */
    fun onBalanceButtonClick() {
        val shares = jarState.current?.let(::heldIn) ?: return
        val held = CurrencyAmount(instrumentState.current?.currency ?: return, shares)
        if (isLimit) limitQuantityInput.setAmount(held) else {
            byQuantity.value = true
            marketInput.setAmount(held)
        }
        errorFlow.value = null
    }

    fun onInputFocusChanged(id: Int, hasFocus: Boolean) {
        if (hasFocus) focusedInput = id
    }

    /** The input keys go to: the market amount, or the focused limit field; shares keep the instrument's precision. */
    private fun input(): CurrencyAmountAccumulator {
        val precision = instrumentState.current?.precision ?: 0
        return when {
            !isLimit -> marketInput.also { it.scale = if (byQuantity.value) precision else null }
            focusedInput == R.id.limit_quantity_input -> limitQuantityInput.also { it.scale = precision }
            else -> limitPriceInput
        }
    }

    fun onDigit(digit: Int) = input().appendDigit(digit).also { errorFlow.value = null }
    fun onDecimal() = input().appendDecimalDelimiter()
    fun onBackspace() = input().deleteLast().also { errorFlow.value = null }
    fun onClear() = input().clear().also { errorFlow.value = null }

    /**
     * A buy over the buying power shows an error on its field; a sale of more shares than held asks whether to sell
     * them all; otherwise the entry goes to the order flow.
     */
    fun validateAndSubmit() {
        val instrument = instrumentState.current ?: return
        val jar = jarState.current ?: return
        val price = priceState.current?.let { if (isBuy) it.askPrice else it.bidPrice } ?: return
        val shares: BigDecimal
        val cost: BigDecimal
        val field: Int
        if (isLimit) {
            val limit = limitPriceInput.result.value.amount?.amount ?: return
            shares = limitQuantityInput.result.value.amount?.amount ?: return
            cost = limit.multiply(shares)
            field = R.id.limit_quantity_input
        } else {
            val amount = marketInput.result.value.amount?.amount ?: return
            shares = if (byQuantity.value) amount else amount.divide(price.amount, instrument.precision.coerceAtLeast(6), RoundingMode.HALF_UP)
            cost = if (byQuantity.value) amount.multiply(price.amount) else amount
            field = R.id.market_amount_input
        }
        when {
            isBuy && cost > jar.availableCash.amount -> errorFlow.value = field to getString(R.string.instrument_orderpad_error_buying_power)
            !isBuy && shares > heldIn(jar) -> confirmationFlow.post(
                Warning(
                    getString(R.string.order_pad_sell_threshold_title),
                    getString(R.string.instrument_orderpad_sell_all_message, heldIn(jar).stripTrailingZeros().toPlainString(), instrument.symbol),
                    getString(R.string.order_pad_sell_threshold_acknowledge),
                    getString(R.string.instrument_orderpad_cancel),
                )
            )
            isLimit -> submitFlow.post(shares.toDouble() to limitPriceInput.result.value.amount!!)
            byQuantity.value -> quantityNavigationFlow.post(shares.toDouble())
            else -> navigationFlow.post(CurrencyAmount(instrument.currency, cost))
        }
    }

    /** The warning's answer: all the shares held, at the market or at the limit typed. */
    fun confirmWarning() {
        val jar = jarState.current ?: return
        val shares = heldIn(jar).toDouble()
        val limit = limitPriceInput.result.value.amount
        if (isLimit && limit != null) submitFlow.post(shares to limit) else quantityNavigationFlow.post(shares)
    }
}
