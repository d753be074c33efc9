package app.sdk

/** One row of the account picker: a connected bank or payee with its icon and three lines of text. */
data class FundAccountItem(
    @JvmField val id: String,
    @JvmField val iconUrl: AccountDescriptor,
    @JvmField val title: CharSequence,
    @JvmField val subtitle: CharSequence,
    @JvmField val detail: CharSequence,
)
