package app.sdk

/**
 * What the jar overview's header card shows: balance, goal text, icon, goal progress, the
 * portfolio result summary (portfolio jars only) and the round-up line (null hides it).
 */
data class TransactionList(
    @JvmField val balance: CharSequence,
    @JvmField val goalAmount: CharSequence?,
    @JvmField val iconRes: Int?,
    @JvmField val progress: Float?,
    @JvmField val summary: Summary?,
    @JvmField val roundUpText: CharSequence?,
) {
    /** The portfolio's gain or loss with its arrow icon, and the total invested. */
    data class Summary(@JvmField val iconRes: Int, @JvmField val text: CharSequence, @JvmField val totalInvested: CharSequence)
}
