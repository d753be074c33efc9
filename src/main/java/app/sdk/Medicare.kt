package app.sdk

/** The user's Medicare card among their identity documents. */
data class Medicare(@JvmField val expiryExists: Boolean?) : AgreementState.AgreementItem
