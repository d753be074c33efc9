package app.sdk

/** One account row of the withdraw amount screen: the account, its balance or number, "from"/"to", its icon, whether it can be changed. */
data class InstitutionInfo(
    val title: CharSequence,
    val description: CharSequence,
    val subtitle: CharSequence,
    val accountDescriptor: AccountDescriptor,
    val changeEnabled: Boolean,
)
