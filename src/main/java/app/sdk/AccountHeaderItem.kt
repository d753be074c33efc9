package app.sdk

/** The connected account overview's header: the account's icon, balance, last update, name, and whether it needs attention. */
data class AccountHeaderItem(
    val icon: AccountDescriptor,
    val balance: CharSequence,
    val updatedAt: String?,
    val name: String,
    val warning: Boolean,
)
