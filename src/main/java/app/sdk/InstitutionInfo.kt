package app.sdk

/** One account row of the withdraw amount screen: the account, its balance or number, "from"/"to", its icon, whether it can be changed. */
data class InstitutionInfo(
    val primaryText: CharSequence,
    val secondaryText: CharSequence,
    val directionText: CharSequence,
    val icon: AccountDescriptor,
    val changeButtonVisible: Boolean,
)
