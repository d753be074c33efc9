package app.sdk

/** One round-up preference: purchases of [sourceAccount] rounded up to [roundToNearest] dollars into [destination]. */
data class RoundUp(
    @JvmField val id: String,
    @JvmField val isActive: Boolean,
    @JvmField val sourceAccount: AccountItem,
    @JvmField val destination: Jar?,
    @JvmField val roundToNearest: Int,
)

/** The round-ups' toggle on the overview: ON while the round-up is active. */
enum class SweeperState { ON, OFF, INACTIVE }

/** The round-ups' jar as the overview shows it. */
data class DestinationAccount(
    @JvmField val status: Boolean,
    @JvmField val amount: CurrencyAmount,
    @JvmField val name: String,
    @JvmField val balance: CharSequence,
    @JvmField val icon: Int,
)
