package app.sdk

/** The merchant of a transaction. */
data class Merchant(@JvmField val id: String, @JvmField val name: String, @JvmField val logoUrl: String?)
