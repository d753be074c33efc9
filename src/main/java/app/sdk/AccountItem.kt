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
    /** The bank the account is held at (the API's user_institution); the pulse tab groups accounts by it. */
    @JvmField val institution: Institution = Institution(""),
    /** When the bank last synced the account (the API's date_modified), in the device's time zone. */
    @JvmField val lastUpdated: java.time.LocalDateTime? = null,
    /** The account's routing number (the API's routing; a BSB in AU). */
    @JvmField val routingNumber: String? = null,
    /** The account's card (the spending account's, on home), whose order date and status the card reminder reads. */
    @JvmField val card: Card? = null,
)

/** A bank the user has connected (a user institution): its id, name and logo. */
data class Institution(@JvmField val id: String, @JvmField val name: String = "", @JvmField val logoUrl: String? = null)
