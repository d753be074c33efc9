package app.sdk

import android.content.ContextWrapper
import com.minolia.douughapp.R

/** Pending orders as rows of the stocks jar's recent activity. */
object TransactionItemsMapper {
    /**
     * The order's instrument and the day it was placed; its amount, else its limit price, else the
     * instrument's latest ask price. Buys take money out (red), sells bring it in (green).
     */
    fun toTransactionItem(context: ContextWrapper, order: OrderEntity, price: AssetData?): TransactionItem {
        val amount = order.amount ?: order.limitPrice ?: price?.askPrice
        return TransactionItem(
            id = order.id,
            title = order.summary?.displayName ?: order.assetCode,
            date = DateFormatter.formatWeekdayAndDate(order.created.toLocalDate()),
            amount = amount?.formatWithSymbol(true) ?: "",
            amountColor = context.getColor(if (order.orderType.side == "buy") R.color.primary_red else R.color.primary_green),
        )
    }
}
