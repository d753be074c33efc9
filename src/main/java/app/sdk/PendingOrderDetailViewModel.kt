/*
 * Backs the detail screen for the single pending order named by pendingOrderId. onStart loads the
 * order into orderState and, once a non-null order arrives, loads that asset's market data into
 * instrumentState. Every display flow below is mapped from the order stream, and those that need a
 * live price combine it with the ask or bid read from that market data. cancelOrder sends the
 * cancel request through refreshState and emits on closeEvents after refreshState's source first
 * emits.
 */
package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import coil.ImageLoader

class PendingOrderDetailViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val instrumentRepository: InstrumentRepository,
    val pendingOrderId: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "stocks_jar_pending_order_detail"

    val orderState = StateHolder<OrderEntity?>(viewModelScope)
    val instrumentState = StateHolder<AssetData?>(viewModelScope)

    val refreshState = StateHolder<Unit>(viewModelScope)

    /**
     * Only non-null orders pass, so no mapper below has to handle a missing order; until one
     * loads, these flows emit nothing.
     */
    private val order: Flow<OrderEntity> = orderState.source.filterNotNull()

    private val closeEvent = eventFlow<Unit>()
    /** Emits once the order is cancelled, so the screen closes. */
    val closeEvents: Flow<Unit> = closeEvent

    /** Loads the order and then the live price of its asset. */
    override fun onStart() {
        orderState.load(instrumentRepository.getOrder(pendingOrderId))
        // flatMapLatest cancels the previous market-data request whenever a new order value
        // arrives. The price map is reduced to this order's asset code, giving null if the
        // response has no entry for it.
        instrumentState.load(order.flatMapLatest { order ->
            instrumentRepository.getMarketData(listOf(order.assetCode), false, CachePolicy.CACHE_IF_PRESENT).map { it.map { prices -> prices[order.assetCode] } }
        })
    }

    /** Cancels the order; once the server has it cancelled the screen closes. */
    fun cancelOrder() {
        refreshState.load(instrumentRepository.cancelOrder(pendingOrderId))
        // Suspends until refreshState.source emits its first value and only then signals the
        // close. Because it runs in viewModelScope, it is dropped if the view model is cleared
        // first.
        viewModelScope.launch { refreshState.source.first(); closeEvent.emit(Unit) }
    }

    // Market orders use the instrument's current ask (buy) or bid (sell) price
    private val price: Flow<CurrencyAmount?> = order.combine(
        instrumentState.source.onStart { emit(null) }
    ) { order, instrument ->
        val price = instrument
        // Limit orders get a null price here, so the price-based texts below use their own
        // limit-price branches for them.
        when (order.orderType) {
            OrderType.MARKET_BUY -> price?.askPrice
            OrderType.MARKET_SELL -> price?.bidPrice
            else -> null
        }
    }

    val symbol: Flow<String?> = order.map { order -> order.summary?.logoUrl }

    val orderTitle: Flow<String> = order.map { order ->
        when (order.orderType) {
            // The display name falls back to the raw asset code when the order has no summary or
            // the summary has no name.
            OrderType.MARKET_BUY, OrderType.LIMIT_BUY -> context.getString(
                R.string.pending_orders_buy,
                order.summary?.name ?: order.assetCode
            )
            OrderType.MARKET_SELL, OrderType.LIMIT_SELL -> context.getString(
                R.string.pending_orders_sell,
                order.summary?.name ?: order.assetCode
            )
        }
    }

    /**
     * Partially filled, created and placed orders get a status label; any other status yields
     * null, which hasStatus turns into false.
     */
    private val status: Flow<String?> = order.map { order ->
        when (order.status) {
            OrderEntity.Status.PARTIAL_FILL -> getStringRes(R.string.pending_order_partially_filled)
            OrderEntity.Status.CREATED, OrderEntity.Status.PLACED -> getStringRes(R.string.pending_order_pending)
            else -> null
        }
    }

    val hasStatus: Flow<Boolean> = status.map { status -> status != null }

    val sharesLabel: Flow<String> = order.map { order ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> getStringRes(R.string.pending_order_amount)
            else -> when (order.quantityType) {
                OrderEntity.QuantityUnit.VALUE -> getStringRes(R.string.pending_order_estimated_shares)
                OrderEntity.QuantityUnit.QUANTITY -> getStringRes(R.string.pending_order_shares)
            }
        }
    }

    val sharesText: Flow<String?> = order.combine(price) { order, price ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> order.quantity?.value?.toString()
            else -> {
                // A stated quantity wins. Otherwise shares are estimated as amount divided by
                // price, at the summary's precision or 8 decimals, and marked with "~". If the
                // quantity is missing and either the amount or the price is null, the result is
                // null.
                order.quantity?.value?.toString()
                    ?: order.amount?.let { amount -> price?.let { price ->
                        "~${amount.divide(price, order.summary?.precision ?: 8).toPlainString()}"
                    } }
            }
        }
    }

    val priceLabel: Flow<String> = order.map { order ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> getStringRes(R.string.pending_order_limit_price)
            else -> getStringRes(R.string.pending_order_price)
        }
    }

    val priceText: Flow<CharSequence> = order.combine(price) { order, price ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> {
                order.limitPrice?.formatWithSymbol(true) ?: ""
            }
            else -> {
                "1 ${order.assetCode.substringBefore(".")} = ${price?.formatWithSymbol(true) ?: ""}"
            }
        }
    }

    val amountLabel: Flow<String> = order.map { order ->
        when (order.orderType) {
            OrderType.LIMIT_BUY -> getStringRes(R.string.pending_order_estimated_cost)
            OrderType.LIMIT_SELL -> getStringRes(R.string.pending_order_estimated_amount)
            else -> when (order.quantityType) {
                OrderEntity.QuantityUnit.QUANTITY -> getStringRes(R.string.pending_order_estimated_amount)
                OrderEntity.QuantityUnit.VALUE -> getStringRes(R.string.pending_order_amount)
            }
        }
    }

    val amountText: Flow<CharSequence?> = order.combine(price) { order, price ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> {
                // A missing quantity counts as 0.0, so the limit price is still multiplied and
                // formatted instead of returning null.
                val value = order.quantity?.value ?: 0.0
                order.limitPrice?.multiplyByDouble(value)?.let { "~${it.formatWithSymbol(true)}" }
            }
            else -> {
                // For market orders, a stated amount is shown exactly. Otherwise it is estimated
                // as quantity times the live price and marked with "~".
                order.amount?.formatWithSymbol(true)
                    ?: order.quantity?.value?.let { value ->
                        price?.multiplyByDouble(value)?.let { "~${it.formatWithSymbol(true)}" }
                    }
            }
        }
    }

    val infoText: Flow<CharSequence?> = order.map { order ->
        val summary = order.summary
        val limitPrice = order.limitPrice?.formatWithSymbol(true) ?: ""
        val limitInfo = summary?.symbol ?: order.assetCode
        when (order.orderType) {
            OrderType.MARKET_BUY, OrderType.MARKET_SELL -> getStringRes(R.string.pending_order_market_info)
            // expandTemplate puts the symbol, the styled price condition and the expiry note into
            // the template's ^1, ^2 and ^3 slots, keeping the spans that regularFontText applies.
            OrderType.LIMIT_BUY -> TextUtils.expandTemplate(
                getStringRes(R.string.pending_order_limit_info_buy),
                limitInfo,
                regularFontText(context, getFormattedString(R.string.pending_order_limit_info_buy_below, limitPrice)),
                regularFontText(context, getStringRes(R.string.pending_order_limit_info_expiration))
            )
            OrderType.LIMIT_SELL -> TextUtils.expandTemplate(
                getStringRes(R.string.pending_order_limit_info_sell),
                limitInfo,
                regularFontText(context, getFormattedString(R.string.pending_order_limit_info_sell_above, limitPrice)),
                regularFontText(context, getStringRes(R.string.pending_order_limit_info_expiration))
            )
            else -> null
        }
    }

    val updatedDate: Flow<String?> = order.map { order ->
        order.created.let {
            // The time follows the device's localized short style, while the date uses a fixed
            // weekday, day and month pattern whose names come from the default locale.
            val time = it.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            val date = it.format(DateTimeFormatter.ofPattern("EEEE, d MMMM"))
            getFormattedString(R.string.pending_order_date, date, time)
        }
    }

    val createdDate: Flow<String?> = order.map { order ->
        order.expiration?.let {
            val time = it.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
            val date = it.format(DateTimeFormatter.ofPattern("EEEE, d MMMM"))
            getFormattedString(R.string.pending_order_date, date, time)
        }
    }

}
