package app.sdk

/** One side of a transfer as the amount screen shows it: direction label, account, its balance. */
data class TransferTargetInfo(
    val icon: AccountDescriptor,
    val title: String,
    val name: String,
    val balance: CharSequence,
    val showSubtitle: Boolean,
)
