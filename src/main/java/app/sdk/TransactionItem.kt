package app.sdk

/**
 * A row of the stocks jar account's pending orders or recent transactions (PendingOrderAdapter): its icon, what it
 * was, its day and its amount; a tap hands on its [key], the order's or transaction's id.
 */
data class TransactionItem(
    @JvmField val id: String,
    @JvmField val iconUrl: String?,
    @JvmField val titleText: String,
    @JvmField val subtitleText: String,
    @JvmField val detailText: CharSequence,
) {
    @JvmField val key: String = id
}
