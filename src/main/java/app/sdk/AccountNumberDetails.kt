package app.sdk

/** The bank details of a jar that can receive deposits: its routing number and account number. */
data class AccountNumberDetails(@JvmField val routingNumber: String, @JvmField val accountNumber: String)
