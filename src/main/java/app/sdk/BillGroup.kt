package app.sdk

/** A tracked bill: its merchant, category, status, how often it falls due and its next occurrences (BillMapper builds it). */
data class BillGroup(
    @JvmField val id: String,
    @JvmField val merchantName: String,
    @JvmField val category: Category,
    @JvmField val imageUrl: String?,
    @JvmField val status: BillStatus,
    @JvmField val frequency: BillFrequency,
    @JvmField val lastPaidAmount: CurrencyAmount,
    @JvmField val upcoming: List<BillOccurrence>,
) {
    /** Only tracked (active) bills count in a month's bills. */
    @get:JvmName("isIncluded")
    val isIncluded: Boolean get() = status == BillStatus.ACTIVE
}
