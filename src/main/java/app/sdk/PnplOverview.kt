package app.sdk

/** What the pay-later overview shows of the jar: the limit used (progress of max) and its texts. */
data class PnplOverview(
    @JvmField val text: CharSequence,
    @JvmField val max: Int,
    @JvmField val progress: Int,
    @JvmField val primaryText: CharSequence,
    @JvmField val secondaryText: CharSequence,
    @JvmField val footnoteText: CharSequence,
    @JvmField val overdue: Boolean,
)
