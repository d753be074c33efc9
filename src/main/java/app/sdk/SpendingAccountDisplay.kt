package app.sdk

/** The account a buy is paid from, as the order pad shows it: icon, name, balance and its label. */
data class SpendingAccountDisplay(val icon: AccountDescriptor, val title: String, val subtitle: CharSequence, val direction: String)
