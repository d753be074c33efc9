package app.sdk

/** The bill group a transaction belongs to, with the group's status. */
data class SubscriptionMetadata(@JvmField val id: String, @JvmField val status: BillStatus)
