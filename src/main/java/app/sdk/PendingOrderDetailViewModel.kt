package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class PendingOrderDetailViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val instrumentRepository: InstrumentRepository,
    val pendingOrderId: String,
    logger: Logger
) : BaseViewModel(application, logger) {

    override val screenName: String get() = "stocks_jar_pending_order_detail"

    val orderState = StateHolder<OrderEntity>(viewModelScope)
    val instrumentState = StateHolder<Instrument?>(viewModelScope)

    val refreshState = StateHolder<Unit>(viewModelScope)
    val statusState = refreshState.flow.stateIn(viewModelScope)

    private val order: Flow<OrderEntity> = orderState.flow

    // Market orders use the instrument's current ask (buy) or bid (sell) price
    private val price: Flow<CurrencyAmount?> = order.combine(
        instrumentState.valueFlow
    ) { order, instrument ->
        val price = instrument.value
        // Only market orders get a live price; limit and stop orders get null, so fields that
        // combine with it fall back or stay empty.
        when (order.orderType) {
            OrderType.MARKET_BUY -> price?.askPrice
            OrderType.MARKET_SELL -> price?.bidPrice
            else -> null
        }
    }

    val symbol: Flow<String?> = order.map { order -> order.summary?.symbol }

    val title: Flow<String> = order.map { order ->
        when (order.orderType) {
            // Every order type is listed with no else, so adding an OrderType fails to compile
            // here until it is handled.
            OrderType.MARKET_BUY, OrderType.LIMIT_BUY, OrderType.STOP_BUY -> context.getString(
                R.string.pending_orders_buy,
                order.summary?.name ?: order.symbol
            )
            OrderType.MARKET_SELL, OrderType.LIMIT_SELL, OrderType.STOP_SELL -> context.getString(
                R.string.pending_orders_sell,
                order.summary?.name ?: order.symbol
            )
        }
    }

    private val status: Flow<String?> = order.map { order ->
        when (order.fillStatus) {
            OrderFillStatus.PARTIALLY_FILLED -> getStringRes(R.string.pending_order_partially_filled)
            OrderFillStatus.PENDING, OrderFillStatus.PLACED -> getStringRes(R.string.pending_order_pending)
            else -> null
        }
    }

    /**
     * True only for partially filled, pending or placed orders.
     */
    val hasStatus: Flow<Boolean> = status.map { status -> status != null }

    val sharesLabel: Flow<String> = order.map { order ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> getStringRes(R.string.pending_order_amount)
            else -> when (order.quantityType) {
                OrderQuantity.ESTIMATED_SHARES -> getStringRes(R.string.pending_order_estimated_shares)
                OrderQuantity.SHARES -> getStringRes(R.string.pending_order_shares)
            }
        }
    }

    val sharesText: Flow<String?> = order.combine(price) { order, price ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> order.priceInfo?.value?.toString()
            else -> {
                // A known share value takes precedence over the estimate from the amount.
                order.priceInfo?.value?.toString()
                    ?: order.amount?.let { amount -> price?.let { price ->
                        "~${amount.divide(price, order.summary?.scale ?: 8).toPlainString()}"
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

    /**
     * Limit orders show their estimated amount; other orders show a one-unit price line, left
     * blank after "=" when no live price is known.
     */
    val priceText: Flow<CharSequence> = order.combine(price) { order, price ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> {
                order.estimatedAmount?.formatSignedPrefix(true) ?: ""
            }
            else -> {
                "1 ${hga.r0(order.symbol, ".")} = ${price?.formatWithSymbol(true) ?: ""}"
            }
        }
    }

    val amountLabel: Flow<String> = order.map { order ->
        when (order.orderType) {
            OrderType.LIMIT_BUY -> getStringRes(R.string.pending_order_estimated_cost)
            OrderType.LIMIT_SELL -> getStringRes(R.string.pending_order_estimated_amount)
            else -> when (order.quantityType) {
                OrderQuantity.SHARES -> getStringRes(R.string.pending_order_estimated_amount)
                OrderQuantity.ESTIMATED_SHARES -> getStringRes(R.string.pending_order_amount)
            }
        }
    }

    val amountText: Flow<CharSequence?> = order.combine(price) { order, price ->
        when (order.orderType) {
            OrderType.LIMIT_BUY, OrderType.LIMIT_SELL -> {
                // A missing limit value counts as 0.0 instead of null; e.g. estimatedAmount 150
                // times 2 gives "~300".
                val value = order.priceInfo?.value ?: 0.0
                order.estimatedAmount?.times(value)?.let { "~${it.formatWithSymbol(true)}" }
            }
            else -> {
                // An exact order amount is shown as is; otherwise shares times the live price give
                // an approximate amount marked "~".
                order.amount?.formatWithSymbol(true)
                    ?: order.priceInfo?.value?.let { value ->
                        price?.times(value)?.let { "~${it.formatWithSymbol(true)}" }
                    }
            }
        }
    }

    val infoText: Flow<CharSequence?> = order.map { order ->
        val summary = order.summary
        val limitPrice = order.estimatedAmount?.formatSignedPrefix(true) ?: ""
        val limitInfo = summary?.limitInfo ?: ""
        // Stop orders fall into else and show no info text.
        when (order.orderType) {
            OrderType.MARKET_BUY, OrderType.MARKET_SELL -> getStringRes(R.string.pending_order_market_info)
            OrderType.LIMIT_BUY -> TextUtils.expandTemplate(
                getStringRes(R.string.pending_order_limit_info_buy),
                limitInfo,
                context.regularFontText(getFormattedString(R.string.pending_order_limit_info_buy_below, limitPrice)),
                context.regularFontText(getStringRes(R.string.pending_order_limit_info_expiration))
            )
            OrderType.LIMIT_SELL -> TextUtils.expandTemplate(
                getStringRes(R.string.pending_order_limit_info_sell),
                limitInfo,
                context.regularFontText(getFormattedString(R.string.pending_order_limit_info_sell_above, limitPrice)),
                context.regularFontText(getStringRes(R.string.pending_order_limit_info_expiration))
            )
            else -> null
        }
    }

    val updatedDate: Flow<String?> = order.map { order ->
        order.updatedAt?.let {
            // This cast throws if the context is not a ContextWrapper.
            val time = formatTime(context as ContextWrapper, it)
            val date = it.toLocalDate().formatWeekdayAndDate()
            getFormattedString(R.string.pending_order_date, date, time)
        }
    }

    val createdDate: Flow<String?> = order.map { order ->
        order.createdAt?.let {
            val time = formatTime(context as ContextWrapper, it)
            val date = it.toLocalDate().formatWeekdayAndDate()
            getFormattedString(R.string.pending_order_date, date, time)
        }
    }

}
