package app.sdk

/** One round-up preference: purchases of [sourceAccount] rounded up to [roundToNearest] dollars into [destination]. */
data class RoundUp(
    @JvmField val id: String,
    @JvmField val isActive: Boolean,
    @JvmField val sourceAccount: AccountItem,
    @JvmField val destination: Jar?,
    @JvmField val roundToNearest: Int,
)
