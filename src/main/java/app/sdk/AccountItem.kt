package app.sdk

/** A linked or spending account: the fields of the accounts API response the screens read. */
data class AccountItem(
    @JvmField val id: AccountId,
    @JvmField val name: String,
    @JvmField val balance: AccountBalance,
    @JvmField val status: AccountStatus,
    /** The kind of account (MoneyFormatAndFieldMath.accountTypeFromString); withdrawals go to cash accounts only. */
    @JvmField val type: AccountType = AccountType.OTHER,
    @JvmField val accountNumber: String? = null,
    /** The day the account was activated (the API's activation_date), from which the membership fee is billed. */
    @JvmField val date: java.time.LocalDate? = null,
    /** When the account was last brought up to date (the API's date_modified), in local time. */
    @JvmField val lastUpdated: java.time.LocalDateTime? = null,
)
