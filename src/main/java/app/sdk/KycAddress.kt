package app.sdk

/** The address an existing user confirms in the activation flow, prefilled from the profile. */
data class KycAddress(@JvmField val address: DocumentInfo?)
