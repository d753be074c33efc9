package app.sdk

import android.content.ContextWrapper
import android.text.TextUtils

/** Turns a transaction into a transaction-list row (TransactionCategoryOverviewViewModel). */
object TransactionRowMapper {
    /**
     * The row shows the merchant (or the transaction's name), the amount, a "+" for money in, and
     * the date; [transactionEditing] highlights the row, [showTileImage] shows the merchant's or
     * category's icon.
     */
    fun toItem(
        context: ContextWrapper,
        transaction: Subscription,
        transactionEditing: Boolean,
        showTileImage: Boolean,
    ): TransactionListItem.Transaction {
        val amount = MoneyFormatAndFieldMath.formatWithSymbol(transaction.amount.abs(), true)
        return TransactionListItem.Transaction(
            id = transaction.id,
            title = transaction.merchant?.name ?: transaction.name,
            primary = if (transaction.isDebit) amount else TextUtils.concat("+ ", amount),
            secondary = DateTimeFormatUtils.toRelativeTimeString(context, transaction.date),
            iconRes = null,
            iconUrl = if (showTileImage) transaction.merchant?.logoUrl ?: transaction.category?.iconUrl else null,
            roundUp = transaction.roundUp?.rounderAmount?.let { MoneyFormatAndFieldMath.formatWithSymbol(it.abs(), true) },
            pending = transaction.status == Subscription.Status.PENDING,
            declined = transaction.status == Subscription.Status.DECLINED,
            highlighted = transactionEditing,
            untracked = transaction.untracked,
        )
    }
}
