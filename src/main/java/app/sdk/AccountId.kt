package app.sdk

/** An account, named by the id the API gives it. */
data class AccountId(@JvmField val value: String)
