package app.sdk

import android.content.ContextWrapper
import com.minolia.douughapp.R

/** An order still waiting to be filled, whole or in part. */
val OrderEntity.isPending: Boolean get() = status == OrderEntity.Status.PLACED || status == OrderEntity.Status.PARTIAL_FILL

/** Pending orders as rows of the stocks jar's recent activity. */
object TransactionItemsMapper {
    /**
     * Buy or sell and the order's instrument, the day it was placed; its amount, else its limit price, else the
     * instrument's latest ask price.
     */
    fun toTransactionItem(context: ContextWrapper, order: OrderEntity, price: AssetData?): TransactionItem {
        val amount = order.amount ?: order.limitPrice ?: price?.askPrice
        return TransactionItem(
            id = order.id,
            iconUrl = order.summary?.logoUrl,
            titleText = context.getString(if (order.orderType.side == "buy") R.string.pending_orders_buy else R.string.pending_orders_sell, order.summary?.displayName ?: order.assetCode),
            subtitleText = DateFormatter.formatWeekdayAndDate(order.created.toLocalDate()),
            detailText = amount?.formatWithSymbol(true) ?: "",
        )
    }
}
