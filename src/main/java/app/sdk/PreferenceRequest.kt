package app.sdk

/** A deposit group the sweeper can act on: a source of deposits, its last amount received and its sweep type. */
data class PreferenceRequest(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val balance: CurrencyAmount,
    @JvmField val sweepType: DepositSweepType?,
)
