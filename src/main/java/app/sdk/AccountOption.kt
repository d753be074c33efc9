package app.sdk

/**
 * One account or payee the pay-later plan's money can go to, as the destination step lists it:
 * its id, name, BSB and account number, its icon, and whether it is the one chosen.
 */
data class AccountOption(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val bsb: String,
    @JvmField val accountNumber: String,
    @JvmField val icon: AccountDescriptor,
    @JvmField val isSelected: Boolean,
)
