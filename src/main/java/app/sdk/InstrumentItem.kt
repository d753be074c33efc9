package app.sdk

/** One instrument row of the explore lists: its name, symbol, logo and the value the sort option picks. */
data class InstrumentItem(
    @JvmField val instrumentId: String,
    @JvmField val name: String,
    @JvmField val symbol: String,
    @JvmField val icon: AccountDescriptor,
    @JvmField val value: String?,
    @JvmField val valueColor: Int,
)
